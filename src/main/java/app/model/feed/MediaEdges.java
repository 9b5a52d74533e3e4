package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so a list of edges can go into an Intent extra, as PostsFragment does.
 */
public class MediaEdges implements Serializable {
    @SerializedName("edges")
    public ArrayList<MediaEdge> edgeModel;
}
