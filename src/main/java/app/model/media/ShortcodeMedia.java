package app.model.media;

import f.g.e.b0.b;

import java.io.Serializable;
import java.util.List;

/**
 * A post's own media fields, plus edge_sidecar_to_children for its child items and an
 * accessibility caption.
 */
public class ShortcodeMedia  implements Serializable{

	@b("id")
	public long id;

	@b("display_url")
	public String display_url;

	@b("video_url")
	public String video_url;

	@b("is_video")
	public boolean is_video;

	@b("display_resources")
	public List<DisplayResource> display_resources;

	@b("edge_sidecar_to_children")
	public SidecarEdges edge_sidecar_to_children;

	@b("accessibility_caption")
	public String accessibility_caption;

}
