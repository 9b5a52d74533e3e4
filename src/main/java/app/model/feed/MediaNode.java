package app.model.feed;

import f.g.e.b0.b;

import java.io.Serializable;

/**
 * Serializable because it travels inside MediaEdge in the "StoryList" extra.
 */
public class MediaNode implements Serializable {
    @b("shortcode")
    public String shortcode;
    @b("display_url")
    public String display_url;
    /**
     * StoryAdapter shows primaryImage only when this is true.
     */
    @b("is_video")
    public boolean is_video;
    @b("id")
    public String id;
}
