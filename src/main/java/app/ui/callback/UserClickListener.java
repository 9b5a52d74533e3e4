/*
 * Callback that receives a clicked user's list position and its ReelUser.
 */
package app.ui.callback;

import app.model.story2.ReelUser;

public interface UserClickListener {
    void onUserClicked(int position, ReelUser userInfo);
}
