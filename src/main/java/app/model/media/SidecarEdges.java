package app.model.media;

import f.g.e.b0.b;

import java.io.Serializable;
import java.util.List;

/**
 * The child items of a post, with one PostNode per edge.
 */
public class SidecarEdges  implements Serializable{
	@b("edges")
	public List<MediaEdge> edges;
}
