/*
 * One image rendition with its pixel width, height and URL, as Gson reads it; ImageVersions keeps
 * a list of these.
 */
package app.model.story2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageCandidate implements Serializable {
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("url")
    public String url;
    @SerializedName("scans_profile")
    public String scans_profile;
}
