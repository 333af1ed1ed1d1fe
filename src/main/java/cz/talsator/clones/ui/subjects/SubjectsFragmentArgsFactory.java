/*
 * Parses SubjectsFragmentArgs from a navigation Bundle and requires "mode" to be present and
 * non-null. There is no default for it. A missing key or a null value throws
 * IllegalArgumentException, and a Mode type that cannot be stored in a Bundle throws
 * UnsupportedOperationException.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubjectsFragmentArgsFactory {
    private SubjectsFragmentArgsFactory() {
    }

    public SubjectsFragmentArgsFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final SubjectsFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the stored Mode can be deserialized with the
        // app's classes.
        bundle.setClassLoader(SubjectsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("mode")) {
            throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(Mode.class) && !Serializable.class.isAssignableFrom(Mode.class)) {
            throw new UnsupportedOperationException(Mode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A key that is present with a null value passes the containsKey check but is rejected
        // below.
        Mode mode = (Mode) bundle.get("mode");
        if (mode != null) {
            return new SubjectsFragmentArgs(mode);
        }
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
    }
}
