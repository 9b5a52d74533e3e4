package app.model.story;

import f.g.e.b0.b;

import java.io.Serializable;

/**
 * Groups a feed page, the reel owner and a reel; each field may be null.
 */
public class ReelsResponse implements Serializable {

	@b("feed")
	public FeedPage feed;

	@b("user_detail")
	public ReelOwner user_detail;

	@b("reel_feed")
	public Reel reel_feed;
}
