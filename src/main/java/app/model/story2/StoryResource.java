/*
 * One media resource of a story with its id, numeric type, URL and pixel size, each read by Gson
 * from its JSON key.
 */
package app.model.story2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoryResource implements Serializable {
    @SerializedName("height")
    public int height;
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public int type;
    @SerializedName("url")
    public String url;
    @SerializedName("width")
    public int width;
}
