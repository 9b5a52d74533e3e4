package app.model.story2;

import f.g.e.b0.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable; the user and items it holds must stay Serializable as well.
 */
public class StoryReel implements Serializable {
    @b("id")
    public String id;
    @b("user")
    public ReelUser user;
    @b("media_count")
    public int media_count;
    @b("items")
    public ArrayList<StoryItem> items;
}
