package app.model;

import app.model.story2.ReelUser;
import f.g.e.b0.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a user list plus has_more, rank_token, num_results and status exactly as received.
 */
public class UserListResponse implements Serializable {
    @b("users")
    public ArrayList<ReelUser> userList;

    @b("has_more")
    public boolean has_more;

    @b("rank_token")
    public String rank_token;

    @b("num_results")
    public int num_results;

    @b("status")
    public String status;
}
