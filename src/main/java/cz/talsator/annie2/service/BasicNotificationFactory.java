/*
 * Builds, on each invoke, an ongoing notification for SlaveControlService on the channel "Core 2
 * default notification channel". It uses the small icon, color, title and text resources, low
 * priority -1 and the "service" category. It differs from ServiceNotificationFactory only in
 * setting no content intent and no action.
 */
package cz.talsator.annie2.service;

import android.app.Notification;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import cz.talsator.annie2.res.AnimationIds;
import cz.talsator.annie2.res.DrawableIds;
import cz.talsator.annie2.res.StringIds;

final class BasicNotificationFactory extends kotlin.jvm.internal.Lambda<Notification> implements kotlin.jvm.functions.Function0<Notification> {
    final SlaveControlService service;

    @Override
    public final Notification invoke() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.service, "Core 2 default notification channel").setSmallIcon(DrawableIds.drawableRes).setColor(ResourcesCompat.getColor(this.service.getResources(), AnimationIds.animationRes, null))
                .setContentTitle(this.service.getString(StringIds.fourthStringRes))
                .setContentText(this.service.getString(StringIds.thirdStringRes))
                .setPriority(-1).setCategory("service").setOngoing(true);
        return builder.build();
    }

    BasicNotificationFactory(SlaveControlService service) {
        super(0);
        this.service = service;
    }
}
