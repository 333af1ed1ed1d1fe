/*
 * Builds, on each invoke, the same ongoing low-priority "service" notification as
 * BasicNotificationFactory. It then attaches SlaveControlService's content intent and notification
 * action, both read from the service at that moment.
 */
package cz.talsator.annie2.service;

import android.app.Notification;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import cz.talsator.annie2.res.AnimationIds;
import cz.talsator.annie2.res.DrawableIds;
import cz.talsator.annie2.res.StringIds;

final class ServiceNotificationFactory extends kotlin.jvm.internal.Lambda<Notification> implements kotlin.jvm.functions.Function0<Notification> {
    final SlaveControlService service;

    @Override
    public final Notification invoke() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.service, "Core 2 default notification channel").setSmallIcon(DrawableIds.drawableRes).setColor(ResourcesCompat.getColor(this.service.getResources(), AnimationIds.animationRes, null))
                .setContentTitle(this.service.getString(StringIds.fourthStringRes))
                .setContentText(this.service.getString(StringIds.thirdStringRes))
                .setPriority(-1).setCategory("service").setOngoing(true);
        // These two calls come after the shared settings, so a change to the builder chain above
        // has to be made in both factories to keep them alike.
        builder.setContentIntent(this.service.getContentIntent());
        builder.addAction(this.service.getNotificationAction());
        return builder.build();
    }

    ServiceNotificationFactory(SlaveControlService service) {
        super(0);
        this.service = service;
    }
}
