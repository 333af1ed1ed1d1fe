/*
 * Keeps the progress of ParentViewModel.isParentTutorialDone while it is suspended. result
 * receives the value it resumes with, label marks its resume point, and invokeSuspend calls the
 * method again with this same object.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
		c = "cz.talsator.clones.ui.parent.ParentViewModel",
		f = "ParentViewModel.kt",
		l = {338, 338},
		m = "isParentTutorialDone")
final class IsParentTutorialDoneContinuation extends ContinuationImpl {
	Object result;
	int label;
	final ParentViewModel viewModel;

	IsParentTutorialDoneContinuation(ParentViewModel viewModel, Continuation continuation) {
		super(continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Setting the sign bit of label marks this object as being resumed, so the method
		// continues from it instead of starting a new run.
		this.label |= Integer.MIN_VALUE;
		return this.viewModel.isParentTutorialDone(this);
	}
}
