/*
 * Builds SubjectFragmentArgs from a navigation Bundle and treats "subject" as optional. A missing
 * key gives args with a null Subject. A key that is present is read and cast to Subject, so a
 * stored null also ends up as a null Subject.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;
import android.os.Parcelable;

import cz.talsator.annie2.rest.annie2.model.Subject;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubjectFragmentArgsFactory2 {
    private SubjectFragmentArgsFactory2() {
    }

    public SubjectFragmentArgsFactory2(DefaultConstructorMarker marker) {
        this();
    }

    public final SubjectFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the stored Subject can be unmarshalled from
        // the Bundle with the app's classes.
        bundle.setClassLoader(SubjectFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("subject")) {
            return new SubjectFragmentArgs(null);
        }
        if (Parcelable.class.isAssignableFrom(Subject.class) || Serializable.class.isAssignableFrom(Subject.class)) {
            return new SubjectFragmentArgs((Subject) bundle.get("subject"));
        }
        throw new UnsupportedOperationException(Subject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
}
