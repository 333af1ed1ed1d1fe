/*
 * Keeps the progress of ParentViewModel.recalculateChart while it is suspended. Besides result and
 * label it has fields L$0 and B$0, and invokeSuspend re-enters recalculateChart with this same
 * object.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
		c = "cz.talsator.clones.ui.parent.ParentViewModel",
		f = "ParentViewModel.kt",
		l = {352, 352},
		m = "recalculateChart")
final class RecalculateChartContinuation extends ContinuationImpl {
	Object result;
	int label;
	Object L$0;
	byte B$0;
	final ParentViewModel viewModel;

	RecalculateChartContinuation(ParentViewModel viewModel, Continuation continuation) {
		super(continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Setting label's sign bit marks this object as being resumed, so recalculateChart
		// continues from the step in label.
		this.label |= Integer.MIN_VALUE;
		return this.viewModel.recalculateChart((byte) 0, this);
	}
}
