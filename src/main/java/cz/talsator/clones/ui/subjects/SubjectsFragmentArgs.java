/*
 * Typed holder for the subjects screen's required Mode argument. fromBundle hands parsing to the
 * SubjectsFragmentArgsFactory held in Companion. Equality, hashing and toString depend only on the
 * mode.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectsFragmentArgs implements NavArgs {
    public static final SubjectsFragmentArgsFactory Companion = new SubjectsFragmentArgsFactory(null);
    private final Mode mode;

    public SubjectsFragmentArgs(Mode mode) {
        this.mode = mode;
    }

    public static final SubjectsFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final Mode getMode() {
        return this.mode;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Mode is an enum, because it has values() and ordinal(), so this equality test comes
            // down to whether both hold the same constant.
            return (obj instanceof SubjectsFragmentArgs) && Intrinsics.areEqual(this.mode, ((SubjectsFragmentArgs) obj).mode);
        }
        return true;
    }

    public int hashCode() {
        Mode mode = this.mode;
        // A null mode hashes to 0, which matches equals treating two null modes as equal.
        if (mode != null) {
            return mode.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SubjectsFragmentArgs(mode=");
        sb.append(this.mode);
        sb.append(")");
        return sb.toString();
    }
}
