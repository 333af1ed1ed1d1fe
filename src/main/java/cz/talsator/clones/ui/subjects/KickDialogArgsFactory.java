/*
 * Rebuilds KickDialogArgs from a navigation Bundle after checking that the "subject" and "device"
 * entries are present and non-null. The checks run in a fixed order: subject present, Subject type
 * storable, subject non-null, device present, device non-null. The first rule that fails decides
 * which exception is thrown.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;
import android.os.Parcelable;

import cz.talsator.annie2.rest.annie2.model.Subject;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KickDialogArgsFactory {
    private KickDialogArgsFactory() {
    }

    public final KickDialogArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle needs the app's class loader to unpack the Subject object it holds.
        bundle.setClassLoader(KickDialogArgs.class.getClassLoader());
        if (bundle.containsKey("subject")) {
            Subject subject;
            // This tests the Subject class itself, not the stored value, so the outcome is the
            // same on every call.
            if (Parcelable.class.isAssignableFrom(Subject.class) || Serializable.class.isAssignableFrom(Subject.class)) {
                subject = (Subject) bundle.get("subject");
                // A key that is present but holds a null value is refused with
                // IllegalArgumentException, just like a missing key.
                if (subject == null) {
                    throw new IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Subject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (!bundle.containsKey("device")) {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            }
            String device = bundle.getString("device");
            if (device != null) {
                return new KickDialogArgs(subject, device);
            } else {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            }
        } else {
            // A missing subject is reported before device is looked at, so a bundle lacking both
            // reports only the subject.
            throw new IllegalArgumentException("Required argument \"subject\" is missing and does not have an android:defaultValue");
        }
    }

    /**
     * Lets KickDialogArgs build its FACTORY despite the private no-argument constructor; the
     * marker is ignored.
     */
    public KickDialogArgsFactory(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
