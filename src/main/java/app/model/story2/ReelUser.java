package app.model.story2;

import f.g.e.b0.b;

import java.io.Serializable;

public class ReelUser implements Serializable {
    /**
     * pk is a long so ids beyond int range fit.
     */
    @b("pk")
    public long pk;
    @b("username")
    public String username;
    @b("full_name")
    public String full_name;
    @b("profile_pic_url")
    public String profile_pic_url;
    @b("is_private")
    public boolean is_private;
    @b("profile_pic_id")
    public String profile_pic_id;
    @b("is_verified")
    public boolean is_verified;

    /**
     * Only field with no annotation; it starts at 0.
     */
    public int isFav;
}
