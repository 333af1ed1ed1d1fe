/*
 * Static entry point for the subject-device navigation action. It holds no state and passes the
 * Subject and the device string unchanged to NavGraphDirections.Companion.subjectDeviceAction,
 * which builds the returned NavDirections.
 */
package cz.talsator.clones.ui.subjects;

import androidx.navigation.NavDirections;

import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.clones.NavGraphDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubjectDeviceDirections {

    private SubjectDeviceDirections() { }

    public SubjectDeviceDirections(DefaultConstructorMarker marker) {
        this();
    }

    public static NavDirections subjectDeviceAction(Subject subject, String device) {
        return NavGraphDirections.Companion.subjectDeviceAction(subject, device);
    }
}
