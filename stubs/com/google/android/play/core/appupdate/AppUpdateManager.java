// Stand-in for Play Core's in-app update (no Play Store here). The store offers no update unless
// a test's own call to setUpdateAvailable offers one; a started immediate flow stays in progress.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    private int availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    private int availableVersionCode;
    private boolean immediateFlowVisible;

    public synchronized void setUpdateAvailable(int versionCode) {
        availability = UpdateAvailability.UPDATE_AVAILABLE;
        availableVersionCode = versionCode;
    }

    public synchronized boolean isImmediateFlowVisible() {
        return immediateFlowVisible;
    }

    public synchronized Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.forResult(new AppUpdateInfo(availability, availableVersionCode));
    }

    public synchronized boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
        int status = info.updateAvailability();
        if ((status != UpdateAvailability.UPDATE_AVAILABLE
                && status != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                || !info.isUpdateTypeAllowed(type)) return false;
        immediateFlowVisible = true;
        availability = UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
        return true;
    }
}
