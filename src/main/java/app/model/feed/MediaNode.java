/*
 * Holds one feed item's fields as Gson reads them from JSON keys; StoryAdapter draws each
 * thumbnail from display_url and is_video.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaNode implements Serializable {
    @SerializedName("shortcode")
    public String shortcode;
    @SerializedName("display_url")
    public String display_url;
    /**
     * StoryAdapter shows videoIcon only when this is true.
     */
    @SerializedName("is_video")
    public boolean is_video;
    @SerializedName("id")
    public String id;
}
