/*
 * Zero-argument action that starts a ParentFragmentMobileConnectionCoroutine in the view lifecycle
 * scope of the fragment reached through a MobileConnectionCallback. It hands itself to the
 * coroutine.
 */
package cz.talsator.clones.ui.parent;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

/** Launches a coroutine in the fragment's view lifecycle scope. */
final class ViewModelLaunchAction extends Lambda implements Function0 {
    final MobileConnectionCallback source;

    public final void launchInViewLifecycle() {
        // Two enclosing-instance hops lead from the callback to the fragment.
        // getViewLifecycleOwner throws IllegalStateException if that fragment currently has no
        // view.
        LifecycleOwner viewLifecycle = this.source.this$0.this$0.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycle, "viewLifecycleOwner");
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(viewLifecycle);
        // The coroutine is cancelled together with the view lifecycle, and mask 3 defaults context
        // and start.
        BuildersKt.launch$default(lifecycleScope, null, null, new ParentFragmentMobileConnectionCoroutine(this, null), 3, null);
    }

    public Object invoke() {
        launchInViewLifecycle();
        return Unit.INSTANCE;
    }

    ViewModelLaunchAction(MobileConnectionCallback source) {
        super(0);
        this.source = source;
    }
}
