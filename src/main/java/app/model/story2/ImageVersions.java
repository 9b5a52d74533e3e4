package app.model.story2;

import f.g.e.b0.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so it can be stored alongside the other story models.
 */
public class ImageVersions implements Serializable {
    @b("candidates")
    public ArrayList<ImageCandidate> candidates;
}
