/*
 * Comparator for SubjectWithDevice items that ranks each one by a boolean and then compares the
 * two booleans, so false sorts before true. The boolean depends on the fragment's current Mode,
 * which is read again from SubjectsFragment's navigation args for each item. The Mode ordinal goes
 * through the first table in ModeSwitchMap2 to pick the case.
 */
package cz.talsator.clones.ui.subjects;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.comparisons.ComparisonsKt;

public final class ModeOrderComparator<T> implements Comparator<T> {
    final SubjectsFragment fragment;

    public ModeOrderComparator(SubjectsFragment subjectsFragment) {
        this.fragment = subjectsFragment;
    }

    @Override
    public final int compare(T t, T t2) {
        boolean first;
        boolean second;
        int[] switchMap = ModeSwitchMap2.$SwitchMap$cz$masterapp$clones$ui$subjects$Mode;
        SubjectWithDevice subjectWithDevice = (SubjectWithDevice) t;
        // Case 1 (CHILD) tests whether a device is attached, and case 2 (PARENT) tests whether
        // none is. Case 3 (EDIT) yields true for every item, so in EDIT mode each pair compares as
        // 0. For example, in CHILD mode an item without a device yields false and sorts ahead of
        // one with a device.
        int firstBranch = switchMap[SubjectsFragment.argsOf(this.fragment).getMode().ordinal()];
        if (firstBranch == 1) {
            first = subjectWithDevice.getDevice() != null;
        } else if (firstBranch == 2) {
            first = subjectWithDevice.getDevice() == null;
        } else if (firstBranch != 3) {
            // A table entry of 0 means the mode has no case, and that throws
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        } else {
            first = true;
        }
        SubjectWithDevice subjectWithDevice2 = (SubjectWithDevice) t2;
        int secondBranch = switchMap[SubjectsFragment.argsOf(this.fragment).getMode().ordinal()];
        if (secondBranch == 1) {
            second = subjectWithDevice2.getDevice() != null;
        } else if (secondBranch == 2) {
            second = subjectWithDevice2.getDevice() == null;
        } else if (secondBranch != 3) {
            throw new NoWhenBranchMatchedException();
        } else {
            second = true;
        }

        return ComparisonsKt.compareValues(Boolean.valueOf(first), Boolean.valueOf(second));
    }
}
