/*
 * Resumable state for CreateCodeViewModel.stopMqtt: L$0 keeps a local across its two suspension
 * points, and invokeSuspend re-enters stopMqtt with this object.
 */
package cz.talsator.clones.ui.pairing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.pairing.CreateCodeViewModel", f = "CreateCodeViewModel.kt", l = {169, 171}, m = "stopMqtt")
final class StopMqttContinuation extends ContinuationImpl {

  Object L$0;
  int label;
  Object result;
  final CreateCodeViewModel viewModel;

  StopMqttContinuation(CreateCodeViewModel viewModel, Continuation completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks the continuation as being resumed, so stopMqtt reuses it instead
    // of wrapping a new one.
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.stopMqtt(this);
  }
}
