/*
 * Function0 that builds ControlService's notification action: the platform close icon, the
 * localized close string, and the service's stop PendingIntent fired on tap.
 */
package cz.talsator.annie2.service;

import androidx.core.app.NotificationCompat;

import cz.talsator.annie2.res.StringIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CloseActionFactory extends Lambda<NotificationCompat.Action> implements Function0<NotificationCompat.Action> {
    final ControlService this$0;

    @Override
    public final NotificationCompat.Action invoke() {
        NotificationCompat.Action action;
        // getStop() is read each time the action is built.
        action = new NotificationCompat.Action.Builder(android.R.drawable.ic_menu_close_clear_cancel, this.this$0.getString(StringIds.close), this.this$0.getStop()).build();
        // Throws if build() returned null, so callers always receive a non-null action.
        Intrinsics.checkNotNullExpressionValue(action, "NotificationCompat.Actio…gIntent\n        ).build()");
        return action;
    }

    CloseActionFactory(ControlService service) {
        super(0);
        this.this$0 = service;
    }
}
