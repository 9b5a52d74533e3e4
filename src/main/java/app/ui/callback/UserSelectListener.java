/*
 * Callback that receives the list position and ReelUser of a selected user.
 */
package app.ui.callback;

import app.model.story2.ReelUser;

public interface UserSelectListener {
    void onUserSelected(int position, ReelUser userInfo);
}
