/*
 * Resumable state for CreateCodeViewModel.startMqtt: the three L$ fields keep its locals across
 * its two suspension points, and invokeSuspend re-enters startMqtt with this object.
 */
package cz.talsator.clones.ui.pairing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.pairing.CreateCodeViewModel", f = "CreateCodeViewModel.kt", l = {112, 113}, m = "startMqtt")
final class StartMqttContinuation extends ContinuationImpl {

  Object L$0;
  Object L$1;
  Object L$2;
  int label;
  Object result;
  final CreateCodeViewModel viewModel;

  StartMqttContinuation(CreateCodeViewModel viewModel, Continuation completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks the continuation as being resumed, so startMqtt reuses it instead
    // of wrapping a new one.
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.startMqtt(null, this);
  }
}
