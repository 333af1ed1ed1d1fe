/*
 * Keeps the progress of ParentViewModel.mute while it is suspended. result receives the resumed
 * value, and invokeSuspend re-enters mute with this object so it picks up at the step recorded in
 * label.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
		c = "cz.talsator.clones.ui.parent.ParentViewModel",
		f = "ParentViewModel.kt",
		l = {271},
		m = "mute")
final class MuteContinuation extends ContinuationImpl {
	Object result;
	boolean enabled;
	int label;
	Object L$0;
	final ParentViewModel viewModel;

	MuteContinuation(ParentViewModel viewModel, Continuation continuation) {
		super(continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit on label tells mute that it is resuming this object and not starting over.
		this.label |= Integer.MIN_VALUE;
		return this.viewModel.mute(false, this);
	}
}
