/*
 * Resumable state for CreateCodeViewModel.storeUserData: the two L$ fields keep its locals across
 * its two suspension points, and invokeSuspend re-enters storeUserData with this object.
 */
package cz.talsator.clones.ui.pairing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.pairing.CreateCodeViewModel", f = "CreateCodeViewModel.kt", l = {101, 102}, m = "storeUserData")
final class StoreUserDataContinuation extends ContinuationImpl {

  Object L$0;
  Object L$1;
  int label;
  Object result;
  final CreateCodeViewModel viewModel;

  StoreUserDataContinuation(CreateCodeViewModel viewModel, Continuation completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks the continuation as being resumed, so storeUserData reuses it
    // instead of wrapping a new one.
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.storeUserData(null, this);
  }
}
