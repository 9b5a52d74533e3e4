/*
 * Middle layer that holds the post's shortcode_media object between GraphqlResponse and
 * ShortcodeMedia.
 */
package app.model.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostWrapper  implements Serializable{
	@SerializedName("shortcode_media")
	public ShortcodeMedia shortcode_media;
}
