/*
 * On a click of the motion-detection icon, logs an analytics event and then launches a coroutine
 * in the view model's own scope that runs MotionStateCoroutineKt.syncMotionState on that view
 * model.
 */
package cz.talsator.clones.ui.child;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cz.talsator.clones.helpers.AnalyticsTracker;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

final class MotionDetectionClickListener implements View.OnClickListener {
    final ChildFragment this$0;

    MotionDetectionClickListener(ChildFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.INSTANCE.logEvent("click_icon_motion_detection");
        ChildMonitorViewModel viewModel = ChildFragment.getViewModel(this.this$0);
        // The work is tied to the view model's lifetime, so it is cancelled when the view model is
        // cleared; onClick returns without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> MotionStateCoroutineKt.syncMotionState(viewModel, cont));
    }
}
