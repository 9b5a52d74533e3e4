package app.model.story;

import f.g.e.b0.b;

import java.io.Serializable;

/**
 * An image URL with its size; width and height stay 0 when unset.
 */
public class ImageResource implements Serializable {
	@b("width")
	public int width;

	@b("url")
	public String url;

	@b("height")
	public int height;
}
