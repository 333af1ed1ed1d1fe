/*
 * Resumes a suspended PreferencesHelper trialTime call (recorded as trialTime-LV8wdWc), holding
 * only result and label.
 */
package cz.talsator.clones.helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.helpers.PreferencesHelper", f = "PreferencesHelper.kt", l = {108}, m = "trialTime-LV8wdWc")
final class TrialTimeContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PreferencesHelper preferencesHelper;

    TrialTimeContinuation(PreferencesHelper preferencesHelper, Continuation continuation) {
        super(continuation);
        this.preferencesHelper = preferencesHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit leaves the rest of label intact, e.g. 0 becomes 0x80000000;
        // trialTime is then re-entered with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.preferencesHelper.trialTime(this);
    }
}
