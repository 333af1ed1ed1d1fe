/*
 * Builds ChildActivityArgs from a Bundle by reading its required "sub" entry as a Subject. A
 * missing key, a null value, or a Subject type that is neither Parcelable nor Serializable each
 * raises its own exception. Callers therefore get either a complete args object or an exception.
 */
package cz.talsator.clones.ui.child;

import android.os.Bundle;
import android.os.Parcelable;

import cz.talsator.annie2.rest.annie2.model.Subject;

import java.io.Serializable;

import kotlin.n0.d.DefaultConstructorMarker;
import kotlin.n0.d.Intrinsics;

public final class ChildFragmentArgsFactory {
    private ChildFragmentArgsFactory() {
    }

    public /* synthetic */ ChildFragmentArgsFactory(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public final ChildActivityArgs fromBundle(Bundle bundle) {
        Intrinsics.e(bundle, "bundle");
        // The class loader is set before any read so the bundle can resolve the Subject class when
        // it unpacks the entry.
        bundle.setClassLoader(ChildActivityArgs.class.getClassLoader());
        if (!bundle.containsKey("sub")) {
            throw new IllegalArgumentException("Required argument \"sub\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(Subject.class) || Serializable.class.isAssignableFrom(Subject.class)) {
            Subject subject = (Subject) bundle.get("sub");
            if (subject != null) {
                return new ChildActivityArgs(subject);
            }
            throw new IllegalArgumentException("Argument \"sub\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(Subject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }
}
