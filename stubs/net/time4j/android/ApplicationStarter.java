// Stand-in for Time4A's ApplicationStarter (net.time4j:time4j-android reads its time-zone and text data
// from Android assets). The build uses time4j-base, which reads that data from its jar; on Android (and
// under Robolectric) the class loader reports no code source for that jar, so, as Time4A does, the
// starter hands time4j a resource loader of its own (spi/AndroidResourceLoader) before first use.
package net.time4j.android;

import android.app.Application;

import net.time4j.android.spi.AndroidResourceLoader;
import net.time4j.base.ResourceLoader;

public final class ApplicationStarter {
    private ApplicationStarter() {
    }

    public static void initialize(Application application) {
        System.setProperty(ResourceLoader.EXTERNAL_RESOURCE_LOADER, AndroidResourceLoader.class.getName());
    }
}
