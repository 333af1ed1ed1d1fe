/*
 * Holds the state of a suspended StreamScopeManager.closeSession call: one saved object slot, a
 * state label and the last value it was resumed with.
 */
package cz.talsator.annie2.di2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.stream2.di.Stream2Module", f = "Stream2Module.kt", l = {157}, m = "closeStreamer--NUwUHc")
final class CloseStreamerContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final StreamScopeManager this$0;

    CloseStreamerContinuation(StreamScopeManager streamScopeManager, Continuation continuation) {
        super(continuation);
        this.this$0 = streamScopeManager;
    }

    // On resume, stores the value in result, sets the sign bit of label (label 1 becomes 1 |
    // 0x80000000) and re-enters closeSession with null and this object as continuation.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.closeSession(null, this);
    }
}
