/*
 * Keeps the progress of ParentViewModel.torch while it is suspended. It has result, label, L$0 and
 * B$0, and invokeSuspend calls torch again with this object so it resumes where label points.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
		c = "cz.talsator.clones.ui.parent.ParentViewModel",
		f = "ParentViewModel.kt",
		l = {307, 307},
		m = "torch")
final class TorchContinuation extends ContinuationImpl {
	byte B$0;
	Object result;
	int label;
	Object L$0;
	final ParentViewModel viewModel;

	TorchContinuation(ParentViewModel viewModel, Continuation continuation) {
		super(continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit on label tells torch that this continuation is being resumed and is not a
		// new call.
		this.label |= Integer.MIN_VALUE;
		return this.viewModel.torch((byte) 0, this);
	}
}
