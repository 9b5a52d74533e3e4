/*
 * Profile of a reel's owner as Gson reads it, with id, names, picture URL and id, and privacy and
 * verification flags.
 */
package app.model.story2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReelUser implements Serializable {
    @SerializedName("pk")
    public long pk;
    @SerializedName("username")
    public String username;
    @SerializedName("full_name")
    public String full_name;
    @SerializedName("profile_pic_url")
    public String profile_pic_url;
    @SerializedName("is_private")
    public boolean is_private;
    @SerializedName("profile_pic_id")
    public String profile_pic_id;
    @SerializedName("is_verified")
    public boolean is_verified;

    public int isFav;
}
