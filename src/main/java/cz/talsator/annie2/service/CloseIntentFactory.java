/*
 * Function0 that wraps ControlService's own service intent, tagged with the action "CLOSE", in a
 * PendingIntent addressed to that service. Each creation is logged through Timber.
 */
package cz.talsator.annie2.service;


import timber.log.Timber;
import android.app.PendingIntent;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseIntentFactory extends Lambda<PendingIntent> implements Function0<PendingIntent> {
    final ControlService this$0;

    @Override
    public final PendingIntent invoke() {
        Timber.d("Creating close pending intent");
        ControlService service = this.this$0;
        Intent intent = service.getServiceIntent();
        // Changes the object returned by getServiceIntent in place, so if that intent is shared,
        // it carries "CLOSE" from now on.
        intent.setAction("CLOSE");
        Unit unit = Unit.INSTANCE;
        // Targets the service rather than an activity; request code 46 differs from the 0 used by
        // ActivityIntentFactory.
        return PendingIntent.getService(service, 46, intent, 134217728);
    }

    CloseIntentFactory(ControlService service) {
        super(0);
        this.this$0 = service;
    }
}
