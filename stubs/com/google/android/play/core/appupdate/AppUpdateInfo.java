// Stand-in for Play Core's AppUpdateInfo (Play Core is not served).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

public final class AppUpdateInfo {

    private final int availability;
    private final int availableVersionCode;

    AppUpdateInfo(int availability, int availableVersionCode) {
        this.availability = availability;
        this.availableVersionCode = availableVersionCode;
    }

    public int updateAvailability() {
        return availability;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    /**
     * Allows both types for any update, whatever its availability; the library's answer depends on
     * the update.
     */
    public boolean isUpdateTypeAllowed(int type) {
        return type == AppUpdateType.IMMEDIATE || type == AppUpdateType.FLEXIBLE;
    }
}
