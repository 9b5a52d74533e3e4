// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core, not served here):
// the store's answer about an update. The stand-in store has none (see AppUpdateManagerFactory).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {

    private final int updateAvailability;

    AppUpdateInfo(@UpdateAvailability int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    @UpdateAvailability
    public int updateAvailability() {
        return updateAvailability;
    }

    /** An update type is allowed only when an update is on offer, which never happens here. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // appUpdateType is ignored here; Play Core checks that type's own allowance.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
