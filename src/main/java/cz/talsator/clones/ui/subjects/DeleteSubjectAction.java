/*
 * Navigation request for the delete-subject action that carries one subject UUID. The public
 * constructor takes an extra DefaultConstructorMarker and only forwards to the private one.
 * Equality, hashing and the string form all depend on that UUID alone.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import cz.talsator.annie2.types.SubjectId;
import cz.talsator.nancybabymonitor.R;

import java.io.Serializable;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class DeleteSubjectAction implements NavDirections {
    private final UUID subjectId;

    private DeleteSubjectAction(UUID subjectId2) {
        this.subjectId = subjectId2;
    }

    /**
     * The marker argument is ignored; SubjectsFragmentDirections.deleteSubjectAction passes null
     * for it.
     */
    public DeleteSubjectAction(UUID subjectId2, DefaultConstructorMarker marker) {
        this(subjectId2);
    }

    /**
     * The UUID is stored under "subjectId". If UUID were
     * neither Parcelable nor Serializable this throws UnsupportedOperationException, whereas
     * AddSubjectAction returns an empty bundle in that case.
     */
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // java.util.UUID implements Serializable but not Parcelable, so this test fails and the id
        // is stored through putSerializable.
        if (Parcelable.class.isAssignableFrom(UUID.class)) {
            bundle.putParcelable("subjectId", (Parcelable) (Object) this.subjectId);
        } else if (Serializable.class.isAssignableFrom(UUID.class)) {
            bundle.putSerializable("subjectId", (Serializable) (Object) this.subjectId);
        } else {
            throw new UnsupportedOperationException(SubjectId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.delete_subject_action;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DeleteSubjectAction) && Intrinsics.areEqual(this.subjectId, ((DeleteSubjectAction) obj).subjectId);
        }
        return true;
    }

    public int hashCode() {
        // A null id hashes to 0, the same as any other instance holding null. This keeps hashCode
        // consistent with equals, where Intrinsics.areEqual treats two nulls as equal.
        UUID subjectId2 = this.subjectId;
        if (subjectId2 != null) {
            return subjectId2.hashCode();
        }
        return 0;
    }

    /**
     * Formats the id with the UUID's own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeleteSubjectAction(subjectId=");
        // String.valueOf writes "null" for a null id instead of throwing.
        sb.append(String.valueOf(this.subjectId));
        sb.append(")");
        return sb.toString();
    }
}
