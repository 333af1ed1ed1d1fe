/*
 * Keeps the progress of ParentViewModel.onMobileDataSettingsChanged while it is suspended. result
 * stores the resumed value, label its resume point, and invokeSuspend re-enters the method with
 * this object so it can continue from there.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
		c = "cz.talsator.clones.ui.parent.ParentViewModel",
		f = "ParentViewModel.kt",
		l = {368, 376},
		m = "onMobileDataSettingsChanged")
final class MobileDataContinuation extends ContinuationImpl {
	Object result;
	boolean enabled;
	int label;
	Object L$0;
	final ParentViewModel viewModel;

	MobileDataContinuation(ParentViewModel viewModel, Continuation continuation) {
		super(continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Marking label's sign bit makes the method treat this call as a resumption of this
		// object.
		this.label |= Integer.MIN_VALUE;
		return this.viewModel.onMobileDataSettingsChanged(false, this);
	}
}
