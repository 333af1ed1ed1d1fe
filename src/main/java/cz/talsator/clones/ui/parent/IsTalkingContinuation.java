/*
 * Keeps the progress of ParentViewModel.isTalking across a suspension. result holds the value it
 * resumes with, and invokeSuspend re-enters isTalking passing this object.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
		c = "cz.talsator.clones.ui.parent.ParentViewModel",
		f = "ParentViewModel.kt",
		l = {304},
		m = "isTalking")
final class IsTalkingContinuation extends ContinuationImpl {
	Object result;
	int label;
	Object L$0;
	final ParentViewModel viewModel;

	IsTalkingContinuation(ParentViewModel viewModel, Continuation continuation) {
		super(continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit on label tells isTalking that this object is being resumed and is not a
		// fresh call.
		this.label |= Integer.MIN_VALUE;
		return this.viewModel.isTalking(this);
	}
}
