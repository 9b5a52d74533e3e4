/*
 * Serializable holder for one media entry's image, video and thumbnail addresses, id and kind.
 */
package app.model;

import java.io.Serializable;

public class MediaItem implements Serializable {
    public String ImageUrl;
    public String VideoUrl;
    public String Thumbnail;
    public String id;
    public boolean isVideo;
}
