/*
 * Gson target for one page of followed users, with the page size and a marker for the next page.
 */
package app.model.following;

import app.model.story2.ReelUser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowingPage implements Serializable {

	@SerializedName("status")
	public String status;

	@SerializedName("big_list")
	public boolean big_list;

	@SerializedName("users")
	public ArrayList<ReelUser> userList;

	@SerializedName("page_size")
	public int page_size;

	/**
	 * Read as an int, so the JSON value must be numeric or parsing fails; a missing key leaves it
	 * 0.
	 */
	@SerializedName("next_max_id")
	public int next_max_id;
}
