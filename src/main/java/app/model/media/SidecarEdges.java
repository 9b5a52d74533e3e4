/*
 * Holds the post's child edges; each edge's node carries one item.
 */
package app.model.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SidecarEdges  implements Serializable{
	@SerializedName("edges")
	public List<MediaEdge> edges;
}
