/*
 * Resumable state for ParentViewModel.saveScreenshot: L$0 keeps a local across its single
 * suspension point, and invokeSuspend re-enters saveScreenshot with this object.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {383}, m = "saveScreenshot")
final class SaveScreenshotContinuation extends ContinuationImpl {

  Object L$0;
  int label;
  Object result;
  final ParentViewModel viewModel;

  SaveScreenshotContinuation(ParentViewModel viewModel, Continuation completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks the continuation as being resumed, so saveScreenshot reuses it
    // instead of wrapping a new one.
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.saveScreenshot(null, this);
  }
}
