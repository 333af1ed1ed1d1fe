/*
 * When run, finds the binding holder of the fragment in the given ProgressUpdater and passes its
 * progress indicator, with true, to d.h.n.x0.c.
 */
package cz.talsator.clones.ui.parent;

import com.google.android.material.progressindicator.CircularProgressIndicator;

final class HideProgressRunnable implements Runnable {

    final ParentFragment.ProgressUpdater fragmentRef;

    @Override
    public final void run() {
        FragmentBindingHolder holder = ParentFragment.getBindingHolder(fragmentRef.fragment);
        // If the holder or its indicator is null, run does nothing.
        if (holder != null) {
            CircularProgressIndicator progressIndicator = holder.getProgressIndicator();
            if (progressIndicator != null) {
                d.h.n.x0.c(progressIndicator, true);
            }
        }
    }

    HideProgressRunnable(ParentFragment.ProgressUpdater fragmentRef) {
        this.fragmentRef = fragmentRef;
    }
}
