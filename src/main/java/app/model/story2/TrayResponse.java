/*
 * Top-level reply holding a status string and the tray, a list of StoryReel entries read by Gson.
 */
package app.model.story2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TrayResponse implements Serializable {

    @SerializedName("status")
    public String status;
    @SerializedName("tray")
    public ArrayList<StoryReel> tray;
}
