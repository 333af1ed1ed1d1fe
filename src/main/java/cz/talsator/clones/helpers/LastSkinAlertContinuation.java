/*
 * Carries the suspended state of PreferencesHelper.lastSkinAlert. invokeSuspend saves the resumed
 * result, flags label and re-enters lastSkinAlert with this object. The annotation records one
 * suspension point.
 */
package cz.talsator.clones.helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "PreferencesHelper.kt", l = {70}, m = "lastSkinAlert", c = "cz.talsator.clones.helpers.PreferencesHelper")
final class LastSkinAlertContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PreferencesHelper this$0;

    LastSkinAlertContinuation(PreferencesHelper preferencesHelper, Continuation completion) {
        super(completion);
        this.this$0 = preferencesHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label changes; its lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this$0.lastSkinAlert(this);
    }
}
