// Stand-in for Play Core's AppUpdateManagerFactory (no Play Store here): one manager a process.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {

    private static AppUpdateManager instance;

    private AppUpdateManagerFactory() {
    }

    public static synchronized AppUpdateManager create(Context context) {
        if (instance == null) instance = new AppUpdateManager();
        return instance;
    }
}
