/*
 * Carries the subject id that a delete dialog is opened with, as a value object compared only by
 * that id; instances come from a Bundle through FACTORY or from the marker constructor.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import cz.talsator.annie2.types.SubjectId;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteSubjectDialogArgs implements NavArgs {
    public static final DeleteSubjectDialogArgsFactory FACTORY = new DeleteSubjectDialogArgsFactory((DefaultConstructorMarker) null);
    /**
     * Never checked for null on construction; equals, hashCode and toString all accept a null id.
     */
    private final UUID subjectId;

    private DeleteSubjectDialogArgs(UUID uuid) {
        this.subjectId = uuid;
    }

    public final UUID getSubjectId() {
        return this.subjectId;
    }

    public DeleteSubjectDialogArgs(UUID uuid, DefaultConstructorMarker defaultConstructorMarker) {
        this(uuid);
    }

    public static final DeleteSubjectDialogArgs fromBundle(Bundle bundle) {
        return FACTORY.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once. Otherwise, another DeleteSubjectDialogArgs matches
        // when its id is equal, or when both ids are null.
        if (this != other) {
            return (other instanceof DeleteSubjectDialogArgs) && Intrinsics.areEqual(this.subjectId, ((DeleteSubjectDialogArgs) other).subjectId);
        }
        return true;
    }

    @Override
    public int hashCode() {
        UUID uuid = this.subjectId;
        // A null id hashes to 0, in line with equals, which treats two null ids as equal.
        if (uuid != null) {
            return uuid.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "DeleteSubjectDialogArgs(subjectId=" + String.valueOf(this.subjectId) + ")";
    }
}
