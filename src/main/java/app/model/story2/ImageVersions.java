/*
 * Wraps the JSON "candidates" array as a list of ImageCandidate renditions of one image.
 */
package app.model.story2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageVersions implements Serializable {
    @SerializedName("candidates")
    public ArrayList<ImageCandidate> candidates;
}
