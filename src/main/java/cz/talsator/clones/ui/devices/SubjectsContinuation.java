/*
 * Holds the suspended state of DevicesViewModel.getSubjects between suspensions. The two L fields
 * keep values across resumptions and label keeps the resume point; invokeSuspend stores the result
 * and re-enters getSubjects with this object.
 */
package cz.talsator.clones.ui.devices;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "cz.talsator.clones.ui.devices.DevicesViewModel",
        f = "DevicesViewModel.kt",
        l = {68, 68, 68, 74, 76},
        m = "getSubjects--NUwUHc"
)
final class SubjectsContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object result;
    int label;
    final DevicesViewModel this$0;

    SubjectsContinuation(DevicesViewModel viewModel, Continuation $completion) {
        super($completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption under the Kotlin coroutine convention, so the null first
        // argument does not start a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getSubjects(null, this);
    }
}
