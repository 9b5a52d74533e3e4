package app.model.story;

import app.model.story2.StoryItem;
import f.g.e.b0.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * media_count is a separate int, and nothing here keeps it equal to items.size().
 */
public class Reel implements Serializable {

	@b("expiring_at")
	public long expiring_at;

	@b("reel_type")
	public String reel_type;

	@b("items")
	public ArrayList<StoryItem> items;

	@b("seen")
	public long seen;

	@b("id")
	public long id;

	@b("media_count")
	public int media_count;

	@b("latest_reel_media")
	public long latest_reel_media;
}
