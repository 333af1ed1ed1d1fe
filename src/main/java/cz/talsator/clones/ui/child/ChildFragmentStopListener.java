/*
 * Click handler that stops recording by setting the fragment's view model recording flag to false,
 * whichever view was clicked.
 */
package cz.talsator.clones.ui.child;

import android.view.View;

final class ChildFragmentStopListener implements View.OnClickListener {
    final ChildFragment this$0;

    ChildFragmentStopListener(ChildFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public final void onClick(View view) {
        ChildFragment.getViewModel(this.this$0).setRecording(false);
    }
}
