/*
 * Gson model of one timeline post, mapping JSON keys to public fields. It reuses the story2
 * ReelUser and ImageVersions types, so posts and stories share the same nested shapes.
 */
package app.model.media2;

import app.model.story2.ImageVersions;
import app.model.story2.ReelUser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One post of the home timeline. media_type 1 is a photo; other values (video, carousel) show the
 * media type icon. taken_at is in seconds.
 */
public class TimelineItem implements Serializable {
    /**
     * pk and id are both read from the response; pk is numeric and id is a string.
     */
    @SerializedName("pk")
    public long pk;
    @SerializedName("id")
    public String id;
    @SerializedName("code")
    public String code;
    @SerializedName("media_type")
    public int media_type;
    @SerializedName("taken_at")
    public long taken_at;
    @SerializedName("like_count")
    public int like_count;
    @SerializedName("user")
    public ReelUser user;
    @SerializedName("image_versions2")
    public ImageVersions image_versions2;
    /**
     * Parsed as a MediaComment; Gson leaves it null when the response has no caption key.
     */
    @SerializedName("caption")
    public MediaComment caption;
}
