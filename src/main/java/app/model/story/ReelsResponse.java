/*
 * Root of the reels reply, holding the feed page, the owner details and the reel under their JSON
 * keys.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReelsResponse implements Serializable {

	@SerializedName("feed")
	public FeedPage feed;

	@SerializedName("user_detail")
	public ReelOwner user_detail;

	@SerializedName("reel_feed")
	public Reel reel_feed;
}
