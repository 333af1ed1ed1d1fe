/*
 * Turns a Bundle into ParentFragmentArgs, checking the keys sub, dev and mode in that order. Each
 * key must be present and non-null, and the first failure throws IllegalArgumentException, so a
 * bundle missing several keys names only the first. dev is stored as a DeviceId wrapper and is
 * unwrapped to its UUID.
 */
package cz.talsator.clones.ui.parent;

import android.os.Bundle;
import android.os.Parcelable;

import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.annie2.types.DeviceId;

import java.io.Serializable;
import java.util.UUID;

public final class ParentFragmentArgsFactory {

    private ParentFragmentArgsFactory() {
    }

    public final ParentFragmentArgs parseArgs(Bundle bundle) {
        // The class loader has to be set before any get, so that custom Parcelable values can be
        // unparceled.
        bundle.setClassLoader(ParentFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("sub")) {
            throw new IllegalArgumentException("Required argument \"sub\" is missing and does not have an android:defaultValue");
        }
        Subject subject;
        // This test depends only on the classes, so in a given build it always passes or always
        // throws. A stored value of another type fails the cast with ClassCastException.
        if (Parcelable.class.isAssignableFrom(Subject.class) || Serializable.class.isAssignableFrom(Subject.class)) {
            subject = (Subject) bundle.get("sub");
            if (subject == null) {
                throw new IllegalArgumentException("Argument \"sub\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(Subject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        if (!bundle.containsKey("dev")) {
            throw new IllegalArgumentException("Required argument \"dev\" is missing and does not have an android:defaultValue");
        }
        UUID deviceId;
        if (Parcelable.class.isAssignableFrom(DeviceId.class) || Serializable.class.isAssignableFrom(DeviceId.class)) {
            DeviceId deviceIdBox = (DeviceId) bundle.get("dev");
            // A wrapper whose getUuid returns null leaves deviceId null, so it is rejected just
            // like a null entry.
            deviceId = deviceIdBox != null ? deviceIdBox.getUuid() : null;
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"dev\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(DeviceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        if (!bundle.containsKey("mode")) {
            throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
        }
        Mode mode;
        // mode gets the same presence, type and non-null checks as sub.
        if (Parcelable.class.isAssignableFrom(Mode.class) || Serializable.class.isAssignableFrom(Mode.class)) {
            mode = (Mode) bundle.get("mode");
            if (mode == null) {
                throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(Mode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The null marker only selects the public constructor.
        return new ParentFragmentArgs(subject, deviceId, mode, null);
    }

    public ParentFragmentArgsFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
