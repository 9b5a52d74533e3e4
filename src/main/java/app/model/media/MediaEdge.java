/*
 * Wraps one PostNode under the node key inside the SidecarEdges list.
 */
package app.model.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaEdge  implements Serializable{
	@SerializedName("node")
	public PostNode node;
}
