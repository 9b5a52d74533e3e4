package app.model.media;

import f.g.e.b0.b;

import java.io.Serializable;

/**
 * Holds one PostNode; SidecarEdges is a list of these.
 */
public class MediaEdge  implements Serializable{
	@b("node")
	public PostNode node;
}
