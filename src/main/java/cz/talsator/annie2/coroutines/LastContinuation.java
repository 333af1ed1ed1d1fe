/*
 * Holds the suspended state of ExtensionsKt.last. invokeSuspend stores the outcome, sets the sign
 * bit of label and calls last again with null and this object.
 */
package cz.talsator.annie2.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "Extensions.kt",
        l = {15},
        m = "last",
        c = "cz.talsator.annie2.coroutines.ExtensionsKt"
)
final class LastContinuation extends ContinuationImpl {
    Object result;
    int label;

    // Holds a value from the point where last suspends until it resumes.
    Object spilledValue;

    LastContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ExtensionsKt.last(null, this);
    }
}
