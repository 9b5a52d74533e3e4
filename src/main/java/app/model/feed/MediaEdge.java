package app.model.feed;

import f.g.e.b0.b;

import java.io.Serializable;

/**
 * Serializable so StoryFragment can pass an ArrayList of these as an extra.
 */
public class MediaEdge implements Serializable {
    @b("node")
    public MediaNode nodeDataModel;
}
