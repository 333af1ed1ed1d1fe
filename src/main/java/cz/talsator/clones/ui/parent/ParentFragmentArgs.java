/*
 * Immutable navigation arguments for the parent screen: a subject, a device UUID and a mode.
 * Instances come from fromBundle, which hands the key checks and unwrapping to the shared factory.
 * equals, hashCode and toString each cover all three fields.
 */
package cz.talsator.clones.ui.parent;

import android.os.Bundle;

import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.annie2.types.DeviceId;

import java.util.UUID;

import androidx.navigation.NavArgs;

public final class ParentFragmentArgs implements NavArgs {

    /**
     * Single shared parser used by fromBundle. Its marker argument only selects the public
     * constructor.
     */
    public static final ParentFragmentArgsFactory factory = new ParentFragmentArgsFactory(null);

    private final Subject subject;
    private final UUID deviceId;
    private final Mode mode;

    private ParentFragmentArgs(Subject subject, UUID deviceId, Mode mode) {
        this.subject = subject;
        this.deviceId = deviceId;
        this.mode = mode;
    }

    public final UUID getDeviceId() {
        return deviceId;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Subject getSubject() {
        return subject;
    }

    /**
     * The marker is ignored. This constructor lets the factory build instances through the private
     * one.
     */
    public ParentFragmentArgs(Subject subject, UUID deviceId, Mode mode, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(subject, deviceId, mode);
    }

    /**
     * Throws whatever the factory throws for missing, null or wrongly typed entries.
     */
    public static final ParentFragmentArgs fromBundle(Bundle bundle) {
        return factory.parseArgs(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ParentFragmentArgs)) return false;
        ParentFragmentArgs o = (ParentFragmentArgs) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(subject, o.subject)
                && kotlin.jvm.internal.Intrinsics.areEqual(deviceId, o.deviceId)
                && kotlin.jvm.internal.Intrinsics.areEqual(mode, o.mode);
    }

    @Override
    public int hashCode() {
        // Combines the fields in order and null-safely. With subject hash s, device hash d and
        // mode hash m the result is 31*(31*s + d) + m, and a null field counts as 0.
        int hash = subject != null ? subject.hashCode() : 0;
        hash = 31 * hash + (deviceId != null ? deviceId.hashCode() : 0);
        hash = 31 * hash + (mode != null ? mode.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The labels sub, dev and mode match the bundle keys the factory reads.
        sb.append("ParentFragmentArgs(sub=");
        sb.append(subject);
        sb.append(", dev=");
        sb.append(deviceId);
        sb.append(", mode=");
        sb.append(mode);
        sb.append(")");
        return sb.toString();
    }
}
