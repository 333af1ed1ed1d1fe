/*
 * Keeps the suspended state of PreferencesHelper.startMonitoringAtTime. When resumed,
 * invokeSuspend records the result, flags label and calls startMonitoringAtTime again with this
 * object. The annotation records one suspension point.
 */
package cz.talsator.clones.helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "PreferencesHelper.kt", l = {135}, m = "startMonitoringAtTime", c = "cz.talsator.clones.helpers.PreferencesHelper")
final class StartMonitoringContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PreferencesHelper this$0;

    StartMonitoringContinuation(PreferencesHelper preferencesHelper, Continuation completion) {
        super(completion);
        this.this$0 = preferencesHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this$0.startMonitoringAtTime(this);
    }
}
