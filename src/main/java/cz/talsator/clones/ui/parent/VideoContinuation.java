/*
 * Keeps the progress of ParentViewModel.video while it is suspended. result receives the resumed
 * value, and invokeSuspend re-enters video with this same object so it picks up from the step
 * stored in label.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
		c = "cz.talsator.clones.ui.parent.ParentViewModel",
		f = "ParentViewModel.kt",
		l = {264, 267},
		m = "video")
final class VideoContinuation extends ContinuationImpl {
	Object result;
	boolean enabled;
	int label;
	Object L$0;
	final ParentViewModel viewModel;

	VideoContinuation(ParentViewModel viewModel, Continuation continuation) {
		super(continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Setting label's sign bit marks this object as being resumed, so video does not start
		// over.
		this.label |= Integer.MIN_VALUE;
		return this.viewModel.video(false, this);
	}
}
