package app.model.story2;

import f.g.e.b0.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, together with every model it holds.
 */
public class TrayResponse implements Serializable {

    @b("status")
    public String status;
    @b("tray")
    public ArrayList<StoryReel> tray;
}
