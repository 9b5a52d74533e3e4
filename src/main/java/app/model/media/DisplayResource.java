/*
 * One rendition of a post image: its source address and the width and height Gson reads for it.
 */
package app.model.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisplayResource implements Serializable {
	@SerializedName("src")
	public String src;

	@SerializedName("config_width")
	public int config_width;

	@SerializedName("config_height")
	public int config_height;
}
