package app.model.story2;

import f.g.e.b0.b;

import java.io.Serializable;

/**
 * Width and height are ints and default to 0 when unset.
 */
public class ImageCandidate implements Serializable {
    @b("width")
    public int width;
    @b("height")
    public int height;
    @b("url")
    public String url;
    @b("scans_profile")
    public String scans_profile;
}
