/*
 * No-argument callback that, when invoked, launches LaunchViewLifecycleBlock in the lifecycle
 * scope of the parent fragment's view. It reaches that fragment through the
 * ParentFragmentMobileDataCoroutine it was built with.
 */
package cz.talsator.clones.ui.parent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;

final class LaunchViewLifecycleLambda extends Lambda implements Function0 {
	final ParentFragmentMobileDataCoroutine coroutine;

	public final void launchViewLifecycleTask() {
		// getViewLifecycleOwner throws when the fragment has no view, so invoke must run while the
		// view exists. A coroutine in this scope is cancelled when the view lifecycle is
		// destroyed.
		LifecycleOwner viewLifecycleOwner = this.coroutine.this$0.parentFragment.getViewLifecycleOwner();
		Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
		BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, new LaunchViewLifecycleBlock(this, null), 3, null);
	}

	@Override
	public Object invoke() {
		launchViewLifecycleTask();
		return Unit.INSTANCE;
	}

	LaunchViewLifecycleLambda(ParentFragmentMobileDataCoroutine parentFragmentMobileDataCoroutine) {
		super(0);
		this.coroutine = parentFragmentMobileDataCoroutine;
	}
}
