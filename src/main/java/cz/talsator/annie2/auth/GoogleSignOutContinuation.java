/*
 * Holds the suspended state of GoogleLoginHelper.googleSignOut. When the awaited work completes,
 * invokeSuspend stores the outcome and calls googleSignOut again with this same object, carrying
 * label and result into that call.
 */
package cz.talsator.annie2.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "GoogleLoginHelper.kt",
        l = {31},
        m = "googleSignOut",
        c = "cz.talsator.annie2.helpers.GoogleLoginHelper"
)
final class GoogleSignOutContinuation extends ContinuationImpl {
    int label;
    Object result;

    final GoogleLoginHelper helper;

    GoogleSignOutContinuation(GoogleLoginHelper helper, Continuation continuation) {
        super(continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in the sign bit flags the object as being resumed and leaves the lower bits of
        // label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.helper.googleSignOut(this);
    }
}
