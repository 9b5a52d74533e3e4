/*
 * One image candidate: its address and its width and height in the units the JSON gives.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageResource implements Serializable {
	@SerializedName("width")
	public int width;

	@SerializedName("url")
	public String url;

	@SerializedName("height")
	public int height;
}
