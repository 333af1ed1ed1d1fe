package cz.talsator.clones.ui.start;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.start.StartViewModel", f = "StartViewModel.kt", l = {108, 109, 109, 109}, m = "hasGroupWithDevices")
final class HasGroupWithDevicesContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final StartViewModel this$0;

    HasGroupWithDevicesContinuation(StartViewModel startViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = startViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resumption. hasGroupWithDevices then continues from this
        // frame and its saved slots instead of beginning a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasGroupWithDevices(this);
    }
}
