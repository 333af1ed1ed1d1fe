package cz.talsator.annie2.service;

import android.app.Notification;

import androidx.core.app.f0;

import cz.talsator.annie2.res.AnimationIds;
import cz.talsator.annie2.res.DrawableIds;
import cz.talsator.annie2.res.StringIds;

/**
 * Builds the service notification on the "Core 2 default notification channel". The chain matches
 * BasicNotificationFactory except for the content intent and action attached below.
 */
final class ServiceNotificationFactory extends kotlin.n0.d.o_2<Notification> implements kotlin.n0.c.a<Notification> {
    final SlaveControlService service;

    @Override
    public final Notification e() {
        f0 builder = (f0) new f0(this.service, "Core 2 default notification channel").A(DrawableIds.drawableRes).j(d.h.e.g.q_2.a(this.service.getResources(), AnimationIds.animationRes, null))
                .n(this.service.getString(StringIds.fourthStringRes))
                .m(this.service.getString(StringIds.thirdStringRes))
                .y(-1).h("service").x(true);
        // The intent and the action are read from the service on every e() call.
        builder.l(this.service.getContentIntent());
        builder.b(this.service.getNotificationAction());
        return builder.c();
    }

    ServiceNotificationFactory(SlaveControlService service) {
        super(0);
        this.service = service;
    }
}
