/*
 * Handles a tap on a whole subject row by the adapter's mode. One branch reports the subject to
 * the adapter's onSelectedChildSubject callback, another toggles the row in the adapter's
 * selection tracker, and any other branch ignores the tap.
 */
package cz.talsator.clones.ui.subjects;

import android.view.View;

final class SubjectRowClickListener implements View.OnClickListener {
    final SubjectsAdapter.SubjectViewHolder holder;
    final SubjectWithDevice subject;

    SubjectRowClickListener(SubjectsAdapter.SubjectViewHolder holder, SubjectWithDevice subject) {
        this.holder = holder;
        this.subject = subject;
    }

    @Override
    public final void onClick(View view) {
        Mode mode = this.holder.getAdapter().getMode();
        // Mode ordinals map to branch numbers through ModeSwitchMap; a mode mapped to neither 1
        // nor 2 leaves the click unhandled.
        int branch = ModeSwitchMap.$SwitchMap$cz$masterapp$clones$ui$subjects$Mode$[mode.ordinal()];
        if (branch == 1) {
            SubjectsAdapter.access$getOnSelectedChildSubject$p(this.holder.getAdapter()).invoke(this.subject.getSubject());
        } else if (branch == 2) {
            // Toggling uses the holder's stable item id, which is also its selection key. The
            // adapter's tracker must already be set, or getTracker throws.
            if (this.holder.getAdapter().getTracker().isSelected(this.holder.getItemId())) {
                this.holder.getAdapter().getTracker().deselect(this.holder.getItemId());
            } else {
                this.holder.getAdapter().getTracker().select(this.holder.getItemId());
            }
        }
    }
}
