package app.model.feed;

import f.g.e.b0.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so a list of edges can go into an Intent extra, as StoryFragment does.
 */
public class MediaEdges implements Serializable {
    @b("edges")
    public ArrayList<MediaEdge> edgeModel;
}
