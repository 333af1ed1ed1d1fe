/*
 * Function0 that returns a NotificationManagerCompat bound to ControlService as its context.
 */
package cz.talsator.annie2.service;

import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NotificationManagerProvider extends Lambda<NotificationManagerCompat> implements Function0<NotificationManagerCompat> {
    final ControlService this$0;

    @Override
    public final NotificationManagerCompat invoke() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this.this$0);
        // Throws if from() returned null, so callers always get a non-null manager.
        Intrinsics.checkNotNullExpressionValue(manager, "NotificationManagerCompat.from(this)");
        return manager;
    }

    NotificationManagerProvider(ControlService service) {
        super(0);
        this.this$0 = service;
    }
}
