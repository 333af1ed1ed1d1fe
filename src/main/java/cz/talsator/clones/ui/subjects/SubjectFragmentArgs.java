/*
 * Typed wrapper for the subject screen's single optional navigation argument, a Subject that may
 * be null. fromBundle hands parsing to the shared SubjectFragmentArgsFactory2 held in Companion.
 * Equality, hashing and the string form depend only on the Subject.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import cz.talsator.annie2.rest.annie2.model.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectFragmentArgs implements NavArgs {
    public static final SubjectFragmentArgsFactory2 Companion = new SubjectFragmentArgsFactory2(null);
    private final Subject subject;

    public SubjectFragmentArgs(Subject subject2) {
        this.subject = subject2;
    }

    public static final SubjectFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final Subject getSubject() {
        return this.subject;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SubjectFragmentArgs) && Intrinsics.areEqual(this.subject, ((SubjectFragmentArgs) obj).subject);
        }
        return true;
    }

    public int hashCode() {
        Subject subject2 = this.subject;
        // A null subject hashes to 0, which matches equals treating two null subjects as equal
        // through Intrinsics.areEqual.
        if (subject2 != null) {
            return subject2.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SubjectFragmentArgs(subject=");
        sb.append(this.subject);
        sb.append(")");
        return sb.toString();
    }
}
