/*
 * Gson target for a single post: its own image, video flag, renditions and caption, plus child
 * items reached through SidecarEdges, then MediaEdge, then PostNode.
 */
package app.model.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShortcodeMedia  implements Serializable{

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

	/**
	 * Null when the JSON has no such key, so check it before reading edges.
	 */
	@SerializedName("edge_sidecar_to_children")
	public SidecarEdges edge_sidecar_to_children;

	@SerializedName("accessibility_caption")
	public String accessibility_caption;

}
