/*
 * Holds the suspended state of PreferencesHelper.incLongSessions so the call can be resumed.
 * invokeSuspend stores the incoming result, marks label and calls incLongSessions again with this
 * object. The annotation records two suspension points in PreferencesHelper.kt.
 */
package cz.talsator.clones.helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "PreferencesHelper.kt", l = {56, 57}, m = "incLongSessions", c = "cz.talsator.clones.helpers.PreferencesHelper")
final class IncLongSessionsContinuation extends ContinuationImpl {
    // L$0 to L$2 keep object values that incLongSessions needs across its suspensions.
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final PreferencesHelper this$0;

    IncLongSessionsContinuation(PreferencesHelper preferencesHelper, Continuation completion) {
        super(completion);
        this.this$0 = preferencesHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this$0.incLongSessions(this);
    }
}
