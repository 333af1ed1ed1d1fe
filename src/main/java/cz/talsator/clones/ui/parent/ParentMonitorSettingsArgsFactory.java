/*
 * Turns a Bundle into ParentMonitorSettingsFragmentArgs from the keys sub and dev, and both keys
 * must be present. sub must also be non-null. dev is handled more loosely than in
 * ParentFragmentArgsFactory: a null DeviceId, or one whose UUID is null, leaves deviceId null
 * instead of throwing.
 */
package cz.talsator.clones.ui.parent;

import android.os.Bundle;
import android.os.Parcelable;

import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.annie2.types.DeviceId;

import java.io.Serializable;
import java.util.UUID;

public final class ParentMonitorSettingsArgsFactory {

    private ParentMonitorSettingsArgsFactory() {
    }

    public final ParentMonitorSettingsFragmentArgs parseArgs(Bundle bundle) {
        // The class loader must be set before reading, so Parcelable values can be unparceled.
        bundle.setClassLoader(ParentMonitorSettingsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("sub")) {
            throw new IllegalArgumentException("Required argument \"sub\" is missing and does not have an android:defaultValue");
        }
        Subject subject;
        // This test depends only on the class, so it either always passes or always throws
        // UnsupportedOperationException. A value of the wrong type fails the cast.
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
            // Example: a bundle with dev mapped to null passes the containsKey check and yields
            // args whose getDeviceId returns null.
            deviceId = deviceIdBox != null ? deviceIdBox.getUuid() : null;
        } else {
            throw new UnsupportedOperationException(DeviceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The null marker only picks the public constructor.
        return new ParentMonitorSettingsFragmentArgs(subject, deviceId, null);
    }

    public ParentMonitorSettingsArgsFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
