/*
 * Holds the state of a suspended SettingsViewModel.isTrialDisabled call. On resumption,
 * invokeSuspend stores the incoming result, sets the sign bit of label and calls isTrialDisabled
 * again, passing this object as its continuation.
 */
package cz.talsator.clones.ui.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.settings.SettingsViewModel", f = "SettingsViewModel.kt", l = {53}, m = "isTrialDisabled")
final class TrialDisabledContinuation extends ContinuationImpl {
    int label;
    Object result;
    final SettingsViewModel this$0;

    TrialDisabledContinuation(SettingsViewModel settingsViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the top bit and keeps the rest of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isTrialDisabled(this);
    }
}
