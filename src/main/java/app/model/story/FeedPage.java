package app.model.story;

import app.model.story2.StoryItem;
import f.g.e.b0.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of story items. Here next_max_id is a String, while FollowingPage holds it as an int.
 */
public class FeedPage implements Serializable {

	@b("items")
	public ArrayList<StoryItem> items;

	@b("next_max_id")
	public String next_max_id;

	@b("num_results")
	public int num_results;

	@b("more_available")
	public boolean more_available;

	@b("auto_load_more_enabled")
	public boolean auto_load_more_enabled;
}
