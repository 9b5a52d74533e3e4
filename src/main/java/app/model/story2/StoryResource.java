package app.model.story2;

import f.g.e.b0.b;

import java.io.Serializable;

/**
 * type is a plain int; nothing here limits its range.
 */
public class StoryResource implements Serializable {
    @b("height")
    public int height;
    @b("id")
    public String id;
    @b("type")
    public int type;
    @b("url")
    public String url;
    @b("width")
    public int width;
}
