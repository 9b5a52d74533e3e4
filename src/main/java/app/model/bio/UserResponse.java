package app.model.bio;

import java.util.List;

public class UserResponse {

    /**
     * user stays null, not empty, until something assigns it.
     */
    @f.g.e.b0.b("user")
    public List<UserDataItem> user = null;


}
