package app.model.following;

import app.model.story2.ReelUser;
import f.g.e.b0.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Here next_max_id is an int, while FeedPage holds it as a String.
 */
public class FollowingPage implements Serializable {

	@b("status")
	public String status;

	@b("big_list")
	public boolean big_list;

	@b("users")
	public ArrayList<ReelUser> userList;

	@b("page_size")
	public int page_size;

	@b("next_max_id")
	public int next_max_id;
}
