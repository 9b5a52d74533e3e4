package app.model.media;

import f.g.e.b0.b;

import java.io.Serializable;
import java.util.List;

/**
 * Has the same media fields as ShortcodeMedia, without children or caption.
 */
public class PostNode  implements Serializable{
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
}
