/*
 * Gson model of one item in a reel, keeping its ids, its type and the image and video file lists.
 */
package app.model.story2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One story or feed item of a reel. Serializable, because FullViewActivity receives a list of
 * these in the "StoryList" extra. media_type 2 marks a video, whose files are in video_versions.
 */
public class StoryItem implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("code")
    public String code;
    @SerializedName("media_type")
    public int media_type;
    @SerializedName("image_versions2")
    public ImageVersions image_versions2;
    /**
     * Gson leaves this list null when the response has no video_versions key.
     */
    @SerializedName("video_versions")
    public ArrayList<StoryResource> video_versions;
}
