/*
 * Invoking e starts a ConnectionMonitorCheckCoroutine for the holder's service and returns Unit.
 */
package cz.talsator.clones.services;

import androidx.lifecycle.LifecycleOwnerKt;

final class ChildLaunchAction extends kotlin.n0.d.o_2 implements kotlin.n0.c.a {
    final ParentServiceHolder holder;

    ChildLaunchAction(ParentServiceHolder parentServiceHolder) {
        super(0);
        this.holder = parentServiceHolder;
    }

    public final void launchJob() {
        // The lifecycle scope cancels the coroutine once the service's lifecycle is destroyed.
        kotlinx.coroutines.i_2.d(LifecycleOwnerKt.getLifecycleScope(this.holder.service), null, null, new ConnectionMonitorCheckCoroutine(this, null), 3, null);
    }

    @Override
    public java.lang.Object e() {
        launchJob();
        return kotlin.Unit.INSTANCE;
    }
}
