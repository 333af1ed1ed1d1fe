package cz.talsator.annie2.service;

import android.app.Notification;

import androidx.core.app.f0;

import cz.talsator.annie2.res.AnimationIds;
import cz.talsator.annie2.res.DrawableIds;
import cz.talsator.annie2.res.StringIds;

/**
 * Same channel id, icons, texts and builder settings as ServiceNotificationFactory. It is built
 * without a content intent or a notification action.
 */
final class BasicNotificationFactory extends kotlin.n0.d.o_2<Notification> implements kotlin.n0.c.a<Notification> {
    final SlaveControlService service;

    @Override
    public final Notification e() {
        f0 builder = (f0) new f0(this.service, "Core 2 default notification channel").A(DrawableIds.drawableRes).j(d.h.e.g.q_2.a(this.service.getResources(), AnimationIds.animationRes, null))
                .n(this.service.getString(StringIds.fourthStringRes))
                .m(this.service.getString(StringIds.thirdStringRes))
                .y(-1).h("service").x(true);
        return builder.c();
    }

    BasicNotificationFactory(SlaveControlService service) {
        super(0);
        this.service = service;
    }
}
