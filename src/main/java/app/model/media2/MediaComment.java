/*
 * Carries one comment's text, numeric type, two timestamps, media id, status and content type,
 * each filled by Gson from the JSON key in its annotation.
 */
package app.model.media2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaComment implements Serializable {
    @SerializedName("text")
    public String text;
    @SerializedName("type")
    public int type;
    @SerializedName("created_at_utc")
    public long created_at_utc;
    @SerializedName("created_at")
    public long created_at;
    @SerializedName("media_id")
    public long media_id;
    @SerializedName("status")
    public String status;
    @SerializedName("content_type")
    public String content_type;
}
