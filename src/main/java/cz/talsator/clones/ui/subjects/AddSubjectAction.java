/*
 * Navigation request that carries one Subject to the destination bound to the add-subject action
 * id. getArguments packs that Subject into a Bundle under "subject". equals, hashCode and toString
 * depend only on the Subject, so two requests holding equal subjects compare equal and hash alike.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.nancybabymonitor.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

final class AddSubjectAction implements NavDirections {
    private final Subject subject;

    public AddSubjectAction(Subject subject2) {
        this.subject = subject2;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The Parcelable test comes first, so a Subject that is both Parcelable and Serializable
        // is stored as Parcelable. If it is neither, nothing is put and an empty Bundle is
        // returned.
        if (Parcelable.class.isAssignableFrom(Subject.class)) {
            bundle.putParcelable("subject", this.subject);
        } else if (Serializable.class.isAssignableFrom(Subject.class)) {
            bundle.putSerializable("subject", (Serializable) this.subject);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.add_subject_action;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AddSubjectAction) && Intrinsics.areEqual(this.subject, ((AddSubjectAction) obj).subject);
        }
        return true;
    }

    public int hashCode() {
        Subject subject2 = this.subject;
        if (subject2 != null) {
            return subject2.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AddSubjectAction(subject=");
        sb.append(this.subject);
        sb.append(")");
        return sb.toString();
    }
}
