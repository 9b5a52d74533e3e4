/*
 * One child item of a post, reached through SidecarEdges and MediaEdge, with its image, video and
 * renditions.
 */
package app.model.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostNode  implements Serializable{
	/**
	 * Read as a long, so the id in the JSON must be a whole number within 64 bits.
	 */
	@SerializedName("id")
	public long id;

	@SerializedName("display_url")
	public String display_url;

	@SerializedName("video_url")
	public String video_url;

	@SerializedName("is_video")
	public boolean is_video;

	@SerializedName("display_resources")
	public List<DisplayResource> display_resources;
}
