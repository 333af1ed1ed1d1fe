/*
 * Zero-argument action that starts a ParentNavigationCoroutine in the lifecycle scope of the
 * activity reachable from a ParentActivity.Listener. It passes itself so the coroutine can reach
 * that listener.
 */
package cz.talsator.clones.ui.parent;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Lambda;

/** Launches a coroutine in the activity's lifecycle scope. */
final class ParentTimerAction extends Lambda implements Function0 {
    final ParentActivity.Listener listener;

    public final void launchInScope() {
        // The listener's outer activity, whose lifecycle scope cancels the coroutine when the
        // activity is destroyed.
        LifecycleOwner activityLifecycle = this.listener.this$0;
        LifecycleCoroutineScope timerScope = LifecycleOwnerKt.getLifecycleScope(activityLifecycle);
        // Mask 3 keeps context and start at their defaults.
        BuildersKt.launch$default(timerScope, null, null, new ParentNavigationCoroutine(this, null), 3, null);
    }

    public Object invoke() {
        launchInScope();
        return Unit.INSTANCE;
    }

    ParentTimerAction(ParentActivity.Listener listener) {
        super(0);
        this.listener = listener;
    }
}
