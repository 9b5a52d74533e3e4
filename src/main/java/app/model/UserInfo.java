/*
 * Plain user record with a numeric key and name and picture strings; unlike its neighbours here it
 * is not Serializable.
 */
package app.model;

public class  UserInfo {

    public long pk;
    public String username;
    public String full_name;
    public String profile_pic_url;
    public String profile_pic_id;

    /**
     * Copies each argument straight into the field of the same name with no checks, so null
     * strings are stored as given.
     */
    public UserInfo(long pk, String username, String full_name, String profile_pic_url, String profile_pic_id) {
        this.pk = pk;
        this.username = username;
        this.full_name = full_name;
        this.profile_pic_url = profile_pic_url;
        this.profile_pic_id = profile_pic_id;

    }


}
