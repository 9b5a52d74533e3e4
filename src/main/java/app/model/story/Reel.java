/*
 * Gson target for one reel: its story items and media count, plus long-valued ids and times.
 */
package app.model.story;

import app.model.story2.StoryItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Reel implements Serializable {

	@SerializedName("expiring_at")
	public long expiring_at;

	@SerializedName("reel_type")
	public String reel_type;

	@SerializedName("items")
	public ArrayList<StoryItem> items;

	/**
	 * Read as a long number rather than a flag, so the JSON value must be numeric.
	 */
	@SerializedName("seen")
	public long seen;

	@SerializedName("id")
	public long id;

	@SerializedName("media_count")
	public int media_count;

	@SerializedName("latest_reel_media")
	public long latest_reel_media;
}
