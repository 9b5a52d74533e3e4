/*
 * Gson model of one timeline feed page. Each JSON key named in a SerializedName annotation fills
 * the public field beneath it.
 */
package app.model.media2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the timeline feed; next_max_id is the cursor of the following page.
 */
public class MediaResponse implements Serializable {
    @SerializedName("items")
    public ArrayList<TimelineItem> items;
    /**
     * Tells whether another page exists to request with next_max_id.
     */
    @SerializedName("more_available")
    public boolean more_available;
    @SerializedName("next_max_id")
    public String next_max_id;
    @SerializedName("status")
    public String status;
}
