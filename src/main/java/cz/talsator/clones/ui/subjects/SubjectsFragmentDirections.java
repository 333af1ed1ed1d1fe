/*
 * Static factories for navigation actions that start from the subjects screen, each returning a
 * NavDirections. Actions that take arguments use a dedicated class such as ErrorDialogAction,
 * AddSubjectAction or DeleteSubjectAction. The no-signal and start-screen actions need only an
 * action id and use ActionOnlyNavDirections. The short names errorDialogAction,
 * noSignalDialogAction and startFragmentAction delegate to their long-named counterparts, so both
 * names build the same directions.
 */
package cz.talsator.clones.ui.subjects;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.nancybabymonitor.R;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubjectsFragmentDirections {

    private SubjectsFragmentDirections() {}

    public SubjectsFragmentDirections(DefaultConstructorMarker marker) {
        this();
    }

    public static NavDirections actionSubjectsFragmentToErrorDialog(String errorMessage) {
        return new ErrorDialogAction(errorMessage);
    }

    public static NavDirections errorDialogAction(String errorMessage) {
        return actionSubjectsFragmentToErrorDialog(errorMessage);
    }

    public static NavDirections noSignalDialogAction() {
        return actionSubjectsFragmentToNoSignalDialog();
    }

    public static NavDirections startFragmentAction() {
        return actionSubjectsFragmentToStartFragment();
    }

    public static NavDirections actionSubjectsFragmentToNoSignalDialog() {
        return new ActionOnlyNavDirections(R.id.action_subjects_fragment_to_noSignalDialog);
    }

    public static NavDirections actionSubjectsFragmentToStartFragment() {
        return new ActionOnlyNavDirections(R.id.action_subjects_fragment_to_start_fragment);
    }

    public static NavDirections addSubjectAction(Subject subject) {
        return new AddSubjectAction(subject);
    }

    public static NavDirections editSubjectAction(Subject sub) {
        // The edit action is built by SubjectChildAction, not by a class named after editing.
        return new SubjectChildAction(sub);
    }

    public static NavDirections deleteSubjectAction(UUID subjectId) {
        // The null fills the marker parameter, which DeleteSubjectAction ignores.
        return new DeleteSubjectAction(subjectId, null);
    }

    public static NavDirections subjectListAction(Subject[] sub, String[] dev) {
        // The subject and device arrays are passed straight to ParentAction.
        return new ParentAction(sub, dev);
    }
}
