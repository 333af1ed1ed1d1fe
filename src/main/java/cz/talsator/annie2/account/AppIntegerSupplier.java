/*
 * Zero-argument function that reads the integer resource with ID idAccountRoot from the stored
 * Application's resources on every invoke. It returns the value boxed as an Integer and caches
 * nothing between calls.
 */
package cz.talsator.annie2.account;

import android.app.Application;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;

final class AppIntegerSupplier extends Lambda implements Function0 {
    final Application app;

    public final int getConfiguredInteger() {
        return this.app.getResources().getInteger(AccountIds.idAccountRoot);
    }

    @Override
    public Object invoke() {
        return getConfiguredInteger();
    }

    AppIntegerSupplier(Application application) {
        super(0);
        this.app = application;
    }
}
