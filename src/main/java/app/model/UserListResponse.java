/*
 * Gson target for one page of a user list: the users plus a more-pages flag, a rank token, a
 * result count and a status.
 */
package app.model;

import app.model.story2.ReelUser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserListResponse implements Serializable {
    @SerializedName("users")
    public ArrayList<ReelUser> userList;

    /**
     * Gson leaves this false when the key is absent, which reads the same as there being no more
     * pages.
     */
    @SerializedName("has_more")
    public boolean has_more;

    @SerializedName("rank_token")
    public String rank_token;

    @SerializedName("num_results")
    public int num_results;

    @SerializedName("status")
    public String status;
}
