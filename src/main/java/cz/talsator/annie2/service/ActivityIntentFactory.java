/*
 * Function0 that builds the PendingIntent opening an activity from ControlService's launch intent,
 * using request code 0 and the flag value 134217728.
 */
package cz.talsator.annie2.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActivityIntentFactory extends Lambda<PendingIntent> implements Function0<PendingIntent> {
    final ControlService this$0;

    @Override
    public final PendingIntent invoke() {
        ControlService service = this.this$0;
        Context context = service;
        int requestCode = 0;
        // Read on each invoke, so the pending intent reflects whatever launch intent the service
        // returns at that moment.
        Intent intent = service.getLaunchIntent();
        int flags = 134217728;
        // The service itself is the Context, so this must run only after the service exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
        return pendingIntent;
    }

    ActivityIntentFactory(ControlService service) {
        super(0);
        this.this$0 = service;
    }
}
