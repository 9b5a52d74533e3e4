package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so PostsFragment can pass an ArrayList of these as an extra.
 */
public class MediaEdge implements Serializable {
    @SerializedName("node")
    public MediaNode nodeDataModel;
}
