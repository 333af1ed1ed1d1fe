// Stand-in for Time4A's ApplicationStarter (net.time4j:time4j-android reads its time-zone and text data
// from Android assets). The build uses time4j-base, which reads that data from the class path; what it
// needs here, as on a device, is to find its resources through the class loader rather than through
// the code source of its jar, which an Android (or Robolectric) class loader does not report.
package net.time4j.android;

import android.app.Application;

import net.time4j.base.ResourceLoader;

public final class ApplicationStarter {
    private ApplicationStarter() {
    }

    public static void initialize(Application application) {
        System.setProperty(ResourceLoader.USE_OF_CLASSLOADER_ONLY, "true");
    }
}
