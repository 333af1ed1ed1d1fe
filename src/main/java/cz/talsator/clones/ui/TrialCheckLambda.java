/*
 * Zero-argument function that, when invoked, launches a NavGraphInitCoroutine through BuildersKt
 * with a scope obtained from the startup check's main activity. It returns Unit at once without
 * waiting for the coroutine.
 */
package cz.talsator.clones.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;

import kotlinx.coroutines.BuildersKt;

final class TrialCheckLambda extends Lambda implements Function0 {
    final /* synthetic */ MainActivityStartupCheck startupCheck;

    public final void launchTrialCheck() {
        // The coroutine receives this lambda, which gives it access to startupCheck.
        BuildersKt.d(LifecycleOwnerKt.a(this.startupCheck.mainActivity), null, null, new NavGraphInitCoroutine(this, null), 3, null);
    }

    @Override
    public Object e() {
        launchTrialCheck();
        return Unit.a;
    }

    TrialCheckLambda(MainActivityStartupCheck $receiver) {
        super(0);
        this.startupCheck = $receiver;
    }
}
