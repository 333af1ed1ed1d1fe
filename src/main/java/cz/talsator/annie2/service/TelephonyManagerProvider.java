/*
 * Function0 created with a SlaveNetworkActor. It fetches the TelephonyManager using the
 * SlaveControlService held by that actor's NetworkChangeListener.
 */
package cz.talsator.annie2.service;

import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TelephonyManagerProvider extends Lambda<TelephonyManager> implements Function0<TelephonyManager> {
    final SlaveNetworkActor this$0;

    @Override
    public final TelephonyManager invoke() {
        Object manager = ContextCompat.getSystemService(this.this$0.getListener().service, TelephonyManager.class);
        // No null check is made, so the result is null when the manager is unavailable.
        return (TelephonyManager) manager;
    }

    TelephonyManagerProvider(SlaveNetworkActor actor) {
        super(0);
        this.this$0 = actor;
    }
}
