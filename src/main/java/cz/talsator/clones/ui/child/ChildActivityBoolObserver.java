/*
 * Observer that acts only on true values. Each true delivery launches a ChildActivityBindCoroutine
 * with a scope taken from the owner's child activity, and false does nothing.
 */
package cz.talsator.clones.ui.child;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import kotlin.n0.d.Intrinsics;

import kotlinx.coroutines.BuildersKt;

final class ChildActivityBoolObserver<T> implements Observer<Boolean> {
    final /* synthetic */ ChildActivityObserver owner;

    @Override
    public final void a(Boolean it) {
        Intrinsics.d(it, "it");
        // Every true delivery launches a separate coroutine.
        if (it.booleanValue()) {
            BuildersKt.d(LifecycleOwnerKt.a(this.owner.childActivity), null, null, new ChildActivityBindCoroutine(this, null), 3, null);
        }
    }

    ChildActivityBoolObserver(ChildActivityObserver $receiver) {
        this.owner = $receiver;
    }
}
