package cz.talsator.clones.ui.start;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.start.StartViewModel", f = "StartViewModel.kt", l = {172, 173, 173, 173, 179}, m = "getPairName")
final class PairNameContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final StartViewModel this$0;

    PairNameContinuation(StartViewModel startViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = startViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resumption. getPairName then continues from this frame,
        // with its four saved slots, instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPairName(this);
    }
}
