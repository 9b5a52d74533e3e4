/*
 * One page of story items with a paging cursor, a result count and load-more flags.
 */
package app.model.story;

import app.model.story2.StoryItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedPage implements Serializable {

	@SerializedName("items")
	public ArrayList<StoryItem> items;

	/**
	 * Kept as a String here, unlike the int next_max_id in FollowingPage.
	 */
	@SerializedName("next_max_id")
	public String next_max_id;

	@SerializedName("num_results")
	public int num_results;

	@SerializedName("more_available")
	public boolean more_available;

	@SerializedName("auto_load_more_enabled")
	public boolean auto_load_more_enabled;
}
