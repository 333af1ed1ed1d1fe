/*
 * Carries one Subject as the navigation arguments of the add-subject action. It packs the subject
 * into a Bundle under the key "subject" and gives value-based equals, hashCode and toString, so
 * two actions with equal subjects compare equal.
 */
package cz.talsator.clones;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.nancybabymonitor.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the arguments of action <code>add_subject_action</code>.
 */
final class AddSubjectAction implements NavDirections {
    private final Subject subject;

    public AddSubjectAction(Subject subject) {
        this.subject = subject;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The branch is picked from Subject's class, not from the value, so a null subject is
        // still written under "subject". If Subject were neither Parcelable nor Serializable, the
        // bundle would come back with no key at all.
        if (Parcelable.class.isAssignableFrom(Subject.class)) {
            result.putParcelable("subject", this.subject);
        } else if (Serializable.class.isAssignableFrom(Subject.class)) {
            result.putSerializable("subject", this.subject);
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.add_subject_action;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AddSubjectAction) {
                AddSubjectAction that = (AddSubjectAction) other;
                // areEqual tolerates nulls, so two actions whose subjects are both null are equal,
                // which matches the 0 that hashCode gives for null.
                if (Intrinsics.areEqual(this.subject, that.subject)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Subject subject = this.subject;
        return subject != null ? subject.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AddSubjectAction(subject=" + this.subject + ")";
    }
}
