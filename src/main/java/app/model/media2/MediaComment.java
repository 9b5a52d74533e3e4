package app.model.media2;

import f.g.e.b0.b;

import java.io.Serializable;

public class MediaComment implements Serializable {
    @b("text")
    public String text;
    @b("type")
    public int type;
    /**
     * Both timestamps are longs; nothing in this class relates one to the other.
     */
    @b("created_at_utc")
    public long created_at_utc;
    @b("created_at")
    public long created_at;
    @b("media_id")
    public long media_id;
    @b("status")
    public String status;
    @b("content_type")
    public String content_type;
}
