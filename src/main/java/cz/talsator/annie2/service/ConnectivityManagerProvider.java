/*
 * Function0 that fetches the system ConnectivityManager using SlaveControlService as the context.
 */
package cz.talsator.annie2.service;

import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConnectivityManagerProvider extends Lambda<ConnectivityManager> implements Function0<ConnectivityManager> {
    final SlaveControlService service;

    @Override
    public final ConnectivityManager invoke() {
        Object manager = ContextCompat.getSystemService(this.service, ConnectivityManager.class);
        // No null check is made, so the result is null when the manager is unavailable.
        return (ConnectivityManager) manager;
    }

    ConnectivityManagerProvider(SlaveControlService service) {
        super(0);
        this.service = service;
    }
}
