/*
 * Rebuilds DeleteDeviceDialogArgs from a Bundle after three checks: the "device" key exists,
 * DeviceResponse can be stored in a bundle, and the stored value is not null. Each failed check
 * throws.
 */
package cz.talsator.clones.ui.devices;

import android.os.Bundle;
import android.os.Parcelable;

import cz.talsator.annie2.rest.annie2.model.DeviceResponse;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeleteDeviceDialogArgsFactory {
    private DeleteDeviceDialogArgsFactory() {
    }

    public final DeleteDeviceDialogArgs fromBundle(Bundle bundle) {
        // The class loader has to be set before reading, so the Bundle can unmarshal a
        // DeviceResponse stored as a Parcelable.
        bundle.setClassLoader(DeleteDeviceDialogArgs.class.getClassLoader());
        DeviceResponse device;
        if (!bundle.containsKey("device")) {
            throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
        } else {
            // The check depends only on the class, not on the bundle contents, so it either passes
            // on every call or throws on every call.
            if (!Parcelable.class.isAssignableFrom(DeviceResponse.class) && !Serializable.class.isAssignableFrom(DeviceResponse.class)) {
                throw new UnsupportedOperationException(DeviceResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            device = (DeviceResponse) bundle.get("device");
            // A key that is present but maps to null is rejected, so args built here never hold a
            // null device.
            if (device == null) {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            }
        }

        return new DeleteDeviceDialogArgs(device);
    }

    /**
     * The DefaultConstructorMarker is ignored; DeleteDeviceDialogArgs creates its Companion
     * through this constructor.
     */
    public DeleteDeviceDialogArgsFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
