package app.model.media;

import f.g.e.b0.b;

import java.io.Serializable;

/**
 * GraphqlResponse reaches shortcode_media through this wrapper.
 */
public class PostWrapper  implements Serializable{
	@b("shortcode_media")
	public ShortcodeMedia shortcode_media;
}
