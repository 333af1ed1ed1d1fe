/*
 * Immutable value that pairs a device id with whether a call to monitor was accepted, with
 * equality, hashing and text built from both fields.
 */
package cz.talsator.annie2.devicediscovery;

import cz.talsator.annie2.types.DeviceId;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallToMonitorResponse {
    private final boolean accepted;
    private final UUID deviceId;

    private CallToMonitorResponse(UUID deviceId, boolean accepted) {
        this.deviceId = deviceId;
        this.accepted = accepted;
    }

    /**
     * The marker argument is ignored; this constructor only forwards to the private one.
     */
    public CallToMonitorResponse(UUID uuid, boolean z, DefaultConstructorMarker defaultConstructorMarker) {
        this(uuid, z);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CallToMonitorResponse) {
                CallToMonitorResponse callToMonitorResponse = (CallToMonitorResponse) other;
                // Both ids are wrapped with DeviceId.box_impl and compared with null-safe
                // equality, and the flags must also match.
                if (Intrinsics.areEqual(DeviceId.box_impl(this.deviceId), DeviceId.box_impl(callToMonitorResponse.deviceId)) && this.accepted == callToMonitorResponse.accepted) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UUID uuid = this.deviceId;
        // A null id hashes as 0, and the id hash is multiplied by 31 before the flag is added.
        int hashCode = (uuid != null ? uuid.hashCode() : 0) * 31;
        boolean z = this.accepted;
        if (z) {
            z = true;
        }
        boolean z2 = z;
        if (z2) {
            z2 = true;
        }
        // Adds 1 when accepted, else 0; for an id hashing to 7 with accepted true, the result is
        // 7*31+1 = 218.
        return hashCode + (z2 ? 1 : 0);
    }

    @Override
    public String toString() {
        // The id is rendered through DeviceId.toString_impl, not through UUID's own toString.
        return "CallToMonitorResponse(deviceId=" + DeviceId.toString_impl(this.deviceId) + ", accepted=" + this.accepted + ")";
    }
}
