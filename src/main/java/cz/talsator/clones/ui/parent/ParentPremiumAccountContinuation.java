/*
 * Resumable state for ParentActivityViewModel.checkInAppPremiumAccount: L$0 keeps a local across
 * its single suspension point, and invokeSuspend re-enters the method with this object.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentActivityViewModel", f = "ParentActivityViewModel.kt", l = {210}, m = "checkInAppPremiumAccount")
final class ParentPremiumAccountContinuation extends ContinuationImpl {

  Object L$0;
  int label;
  Object result;
  final ParentActivityViewModel viewModel;

  ParentPremiumAccountContinuation(ParentActivityViewModel viewModel, Continuation completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks the continuation as being resumed, so checkInAppPremiumAccount
    // reuses it instead of wrapping a new one.
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.checkInAppPremiumAccount(this);
  }
}
