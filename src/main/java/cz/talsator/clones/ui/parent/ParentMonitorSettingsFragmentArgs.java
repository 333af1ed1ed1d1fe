/*
 * Navigation arguments for the monitor settings screen, holding a subject and a device UUID that
 * may be null. fromBundle goes through the shared factory. equals and hashCode compare and combine
 * both fields without failing on null, and toString reports them under the bundle keys sub and
 * dev.
 */
package cz.talsator.clones.ui.parent;

import android.os.Bundle;

import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.annie2.types.DeviceId;

import java.util.UUID;

import androidx.navigation.NavArgs;

public final class ParentMonitorSettingsFragmentArgs implements NavArgs {

    /**
     * Shared parser behind fromBundle.
     */
    public static final ParentMonitorSettingsArgsFactory factory = new ParentMonitorSettingsArgsFactory(null);

    private final Subject subject;
    /**
     * Null when the bundle's dev entry, or its UUID, was null.
     */
    private final UUID deviceId;

    private ParentMonitorSettingsFragmentArgs(Subject subject, UUID deviceId) {
        this.subject = subject;
        this.deviceId = deviceId;
    }

    public final UUID getDeviceId() {
        return deviceId;
    }

    public final Subject getSubject() {
        return subject;
    }

    /**
     * The marker is ignored, and the call forwards to the private constructor.
     */
    public ParentMonitorSettingsFragmentArgs(Subject subject, UUID deviceId, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(subject, deviceId);
    }

    public static final ParentMonitorSettingsFragmentArgs fromBundle(Bundle bundle) {
        return factory.parseArgs(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ParentMonitorSettingsFragmentArgs)) return false;
        ParentMonitorSettingsFragmentArgs o = (ParentMonitorSettingsFragmentArgs) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(subject, o.subject)
                && kotlin.jvm.internal.Intrinsics.areEqual(deviceId, o.deviceId);
    }

    @Override
    public int hashCode() {
        // With subject hash s and device hash d the result is 31*s + d. A null device contributes
        // 0, so the result is then just 31*s.
        int hash = subject != null ? subject.hashCode() : 0;
        hash = 31 * hash + (deviceId != null ? deviceId.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ParentMonitorSettingsFragmentArgs(sub=");
        sb.append(subject);
        sb.append(", dev=");
        sb.append(deviceId);
        sb.append(")");
        return sb.toString();
    }
}
