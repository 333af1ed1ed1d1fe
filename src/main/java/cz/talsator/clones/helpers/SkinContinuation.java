/*
 * Carries the suspended state of PreferencesHelper.skin. invokeSuspend stores the resumed result,
 * flags label and re-enters skin with this object. The annotation records one suspension point.
 */
package cz.talsator.clones.helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "PreferencesHelper.kt", l = {76}, m = "skin", c = "cz.talsator.clones.helpers.PreferencesHelper")
final class SkinContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PreferencesHelper this$0;

    SkinContinuation(PreferencesHelper preferencesHelper, Continuation completion) {
        super(completion);
        this.this$0 = preferencesHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the other bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this$0.skin(this);
    }
}
