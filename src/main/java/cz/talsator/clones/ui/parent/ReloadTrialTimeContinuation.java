/*
 * Resumable state for ParentActivityViewModel.reloadTrialTime across its six suspension points:
 * the four L$ fields hold object locals and J$0, J$1 hold two long locals.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentActivityViewModel", f = "ParentActivityViewModel.kt", l = {246, 96, 97, 98, 101, 106}, m = "reloadTrialTime")
final class ReloadTrialTimeContinuation extends ContinuationImpl {

  Object L$0;
  Object L$1;
  Object L$2;
  long J$0;
  long J$1;
  Object L$3;
  int label;
  Object result;
  final ParentActivityViewModel viewModel;

  ReloadTrialTimeContinuation(ParentActivityViewModel viewModel, Continuation completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks the continuation as being resumed, so reloadTrialTime reuses it
    // instead of wrapping a new one.
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.reloadTrialTime(this);
  }
}
