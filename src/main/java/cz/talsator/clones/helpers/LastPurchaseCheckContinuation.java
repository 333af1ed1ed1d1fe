/*
 * Holds the suspended state of PreferencesHelper.getLastPurchaseCheck. When resumed, invokeSuspend
 * stores the result, flags label and calls that method again with this object. The annotation
 * records one suspension point.
 */
package cz.talsator.clones.helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "PreferencesHelper.kt", l = {37}, m = "getLastPurchaseCheck-5sfh64U", c = "cz.talsator.clones.helpers.PreferencesHelper")
final class LastPurchaseCheckContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PreferencesHelper this$0;

    LastPurchaseCheckContinuation(PreferencesHelper preferencesHelper, Continuation completion) {
        super(completion);
        this.this$0 = preferencesHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit and keeps the rest of label intact.
        this.label |= Integer.MIN_VALUE;
        return this$0.getLastPurchaseCheck(this);
    }
}
