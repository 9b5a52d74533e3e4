/*
 * Serializable bundle of session identifiers, a token, user profile strings and cookies, all kept
 * as strings.
 */
package app.model;

import java.io.Serializable;

public class SessionData implements Serializable {
    public String session_id;
    public String csrf;
    public String user_id;
    public String Username;
    public String Fullname;
    public String ProfileImageUrl;
    public String Cookies;

}
