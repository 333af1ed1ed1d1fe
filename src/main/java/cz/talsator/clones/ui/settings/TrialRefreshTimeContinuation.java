/*
 * Holds the state of a suspended SettingsViewModel.getTrialRefreshTime call. On resumption,
 * invokeSuspend records the result, sets the sign bit of label and calls getTrialRefreshTime again
 * with this object. Besides label and result it declares L$0, which this class never writes.
 */
package cz.talsator.clones.ui.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.settings.SettingsViewModel", f = "SettingsViewModel.kt", l = {35, 37, 37}, m = "getTrialRefreshTime")
final class TrialRefreshTimeContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final SettingsViewModel this$0;

    TrialRefreshTimeContinuation(SettingsViewModel settingsViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the top bit of label and leaves the lower bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTrialRefreshTime(this);
    }
}
