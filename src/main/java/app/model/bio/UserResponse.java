/*
 * Gson fills user from the JSON array keyed user; it stays null if that key is absent.
 */
package app.model.bio;

import java.util.List;

public class UserResponse {

    @com.google.gson.annotations.SerializedName("user")
    public List<UserDataItem> user = null;


}
