// Stand-in for Time4A's ApplicationStarter (net.time4j:time4j-android loads its time-zone and text
// data from Android assets). The build uses time4j-base, which finds that data on the class path by
// itself, so there is nothing to start.
package net.time4j.android;

import android.app.Application;

public final class ApplicationStarter {
    private ApplicationStarter() {
    }

    public static void initialize(Application application) {
    }
}
