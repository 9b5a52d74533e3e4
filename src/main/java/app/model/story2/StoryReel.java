/*
 * One user's story reel as Gson reads it: an id, the owning ReelUser, a media count and the list
 * of story items.
 */
package app.model.story2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryReel implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("user")
    public ReelUser user;
    @SerializedName("media_count")
    public int media_count;
    @SerializedName("items")
    public ArrayList<StoryItem> items;
}
