/*
 * Invoking e cancels the parent service's notification with id 214 through its
 * NotificationManagerCompat and returns Unit.
 */
package cz.talsator.clones.services;

import androidx.core.app.NotificationManagerCompat;

final class ParentNotificationAction extends kotlin.n0.d.o_2 implements kotlin.n0.c.a {
    final ParentServiceHolder holder;

    ParentNotificationAction(ParentServiceHolder parentServiceHolder) {
        super(0);
        this.holder = parentServiceHolder;
    }

    public final void cancelNotification() {
        NotificationManagerCompat notificationManagerCompat = ParentService.getNotificationManager(this.holder.service);
        ParentService.getCompanion();
        // Cancelling an id that is not currently shown has no effect.
        notificationManagerCompat.cancel(214);
    }

    @Override
    public java.lang.Object e() {
        cancelNotification();
        return kotlin.Unit.INSTANCE;
    }
}
