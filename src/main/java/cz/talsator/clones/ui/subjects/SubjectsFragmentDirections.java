package cz.talsator.clones.ui.subjects;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.annie2.data.ForeignPurchases;
import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.clones.NavGraphDirections;
import cz.talsator.nancybabymonitor.R;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Builders for destinations reached from the subjects screen. Each call returns a new object and
 * performs no navigation itself.
 */
public final class SubjectsFragmentDirections {

    private SubjectsFragmentDirections() {}

    public SubjectsFragmentDirections(DefaultConstructorMarker marker) {
        this();
    }

    // Replaces the arguments whose bits are set in mask with their default values
    public static NavDirections purchaseAction$default(SubjectsFragmentDirections directions, String[] subs, String[] inapps, long inappIntro, long subIntro, ForeignPurchases foreign, boolean introOnly, boolean restore, boolean retryNeeded, boolean isGDPR, boolean controlGroup, int mask, Object marker) {
        // Bits 4 and 8 reset inappIntro and subIntro to -1. Bits 32, 128, 256 and 512 reset
        // introOnly, retryNeeded, isGDPR and controlGroup to false. Bits 1, 2, 16 and 64 change
        // nothing. For example, mask 12 passes -1 for both intro values.
        long inappIntro2 = (mask & 4) != 0 ? -1 : inappIntro;
        long subIntro2 = (mask & 8) != 0 ? -1 : subIntro;
        if ((mask & 32) != 0) {
            introOnly = false;
        }
        if ((mask & 128) != 0) {
            retryNeeded = false;
        }
        if ((mask & 256) != 0) {
            isGDPR = false;
        }
        if ((mask & 512) != 0) {
            controlGroup = false;
        }
        return directions.purchaseAction(subs, inapps, inappIntro2, subIntro2, foreign, introOnly, restore, retryNeeded, isGDPR, controlGroup);
    }

    /**
     * Forwards every argument unchanged to the shared graph's purchase action.
     */
    public final NavDirections purchaseAction(String[] subs, String[] inapps, long inappIntro, long subIntro, ForeignPurchases foreign, boolean introOnly, boolean restore, boolean retryNeeded, boolean isGDPR, boolean controlGroup) {
        return NavGraphDirections.Companion.purchaseAction(subs, inapps, inappIntro, subIntro, foreign, introOnly, restore, retryNeeded, isGDPR, controlGroup);
    }

    public final NavDirections actionSubjectsFragmentToErrorDialog(String errorMessage) {
        return new ErrorDialogAction(errorMessage);
    }

    public final NavDirections actionSubjectsFragmentToNoSignalDialog() {
        return new ActionOnlyNavDirections(R.id.action_subjects_fragment_to_noSignalDialog);
    }

    public final NavDirections actionSubjectsFragmentToStartFragment() {
        return new ActionOnlyNavDirections(R.id.action_subjects_fragment_to_start_fragment);
    }

    public final NavDirections addSubjectAction(Subject subject) {
        return new AddSubjectAction(subject);
    }

    public final NavDirections editSubjectAction(Subject sub) {
        return new SubjectChildAction(sub);
    }

    /**
     * Goes through the marker constructor, because the one-argument constructor is private.
     */
    public final NavDirections deleteSubjectAction(UUID subjectId) {
        return new DeleteSubjectAction(subjectId, null);
    }

    public final NavDirections subjectListAction(Subject[] sub, String[] dev) {
        return new ParentAction(sub, dev);
    }
}
