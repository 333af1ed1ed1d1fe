/*
 * Turns a navigation Bundle into PairDialogArgs, requiring both deviceId and pairing. The checks
 * run in a fixed order: the deviceId key, then its type, then its non-null UUID, and the same for
 * pairing. The first failure throws, so a Bundle lacking both keys reports only deviceId.
 */
package cz.talsator.clones.ui.pairing;

import android.os.Bundle;
import android.os.Parcelable;

import cz.talsator.annie2.messaging.model.Pairing;
import cz.talsator.annie2.types.DeviceId;

import java.io.Serializable;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PairDialogArgsFactory {
    private PairDialogArgsFactory() {
    }

    public final PairDialogArgs fromBundle(Bundle bundle) {
        UUID uuid;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader must be set before reading, so that the DeviceId and Pairing values can
        // be read back from the Bundle.
        bundle.setClassLoader(PairDialogArgs.class.getClassLoader());
        if (bundle.containsKey("deviceId")) {
            // DeviceId has to be Parcelable or Serializable to have been stored in a Bundle at
            // all. Otherwise UnsupportedOperationException is thrown.
            if (Parcelable.class.isAssignableFrom(DeviceId.class) || Serializable.class.isAssignableFrom(DeviceId.class)) {
                // A stored value of another type throws ClassCastException.
                DeviceId deviceId = (DeviceId) bundle.get("deviceId");
                if (deviceId != null) {
                    uuid = deviceId.getUuid();
                } else {
                    uuid = null;
                }
                // A null DeviceId and a DeviceId whose UUID is null end in the same
                // IllegalArgumentException.
                if (uuid != null) {
                    if (bundle.containsKey("pairing")) {
                        // Pairing passes through the same storability check as DeviceId.
                        if (Parcelable.class.isAssignableFrom(Pairing.class) || Serializable.class.isAssignableFrom(Pairing.class)) {
                            Pairing pairing = (Pairing) bundle.get("pairing");
                            if (pairing != null) {
                                // Only here do both values pass every check. The marker
                                // constructor is used because the two-argument constructor is
                                // private.
                                return new PairDialogArgs(uuid, pairing, null);
                            }
                            throw new IllegalArgumentException("Argument \"pairing\" is marked as non-null but was passed a null value.");
                        }
                        throw new UnsupportedOperationException(Pairing.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    throw new IllegalArgumentException("Required argument \"pairing\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(DeviceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Thrown when deviceId is absent, because the argument has no default.
        throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }

    public /* synthetic */ PairDialogArgsFactory(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
