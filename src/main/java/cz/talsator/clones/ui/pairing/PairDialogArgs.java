/*
 * Typed arguments for the pairing dialog, holding a device UUID and a Pairing. They are built only
 * by the factory from a Bundle, where the device id arrives as a DeviceId and is stored as its
 * UUID. Equality and hash use both fields.
 */
package cz.talsator.clones.ui.pairing;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import cz.talsator.annie2.messaging.model.Pairing;
import cz.talsator.annie2.types.DeviceId;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PairDialogArgs implements NavArgs {
    public static final PairDialogArgsFactory factory = new PairDialogArgsFactory(null);
    /**
     * The UUID is stored rather than the DeviceId wrapper.
     */
    private final UUID deviceId;
    private final Pairing pairing;

    /**
     * Private, so outside code obtains instances through fromBundle, which rejects nulls.
     */
    private PairDialogArgs(UUID deviceId, Pairing pairing) {
        this.deviceId = deviceId;
        this.pairing = pairing;
    }

    public final UUID getDeviceId() {
        return this.deviceId;
    }

    public final Pairing getPairing() {
        return this.pairing;
    }

    public /* synthetic */ PairDialogArgs(UUID deviceId, Pairing pairing, DefaultConstructorMarker defaultConstructorMarker) {
        this(deviceId, pairing);
    }

    /**
     * Delegates to the factory, which throws if either argument is missing or null.
     */
    public static final PairDialogArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PairDialogArgs) && Intrinsics.areEqual(this.deviceId, ((PairDialogArgs) obj).deviceId) && Intrinsics.areEqual(this.pairing, ((PairDialogArgs) obj).pairing);
        }
        return true;
    }

    @Override
    public int hashCode() {
        UUID uuid = this.deviceId;
        int i = 0;
        // The hash is 31 times the device hash plus the pairing hash, with null counting as 0. For
        // a device hash of 2 and a pairing hash of 5, that gives 31*2+5 = 67.
        int hashCode = (uuid != null ? uuid.hashCode() : 0) * 31;
        Pairing pairing = this.pairing;
        if (pairing != null) {
            i = pairing.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an absent UUID instead of throwing.
        return "PairDialogArgs(deviceId=" + String.valueOf(this.deviceId) + ", pairing=" + this.pairing + ")";
    }
}
