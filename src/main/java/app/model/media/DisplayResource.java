package app.model.media;

import f.g.e.b0.b;

import java.io.Serializable;

/**
 * An image source with its configured size; both sizes stay 0 when unset.
 */
public class DisplayResource implements Serializable {
	@b("src")
	public String src;

	@b("config_width")
	public int config_width;

	@b("config_height")
	public int config_height;
}
