/*
 * Holds what the app knows about one peer device: its id, app and core versions, platform, role,
 * subject ids, name, a last-message time mark, the discovered NSD service info and app state. Only
 * role and bonjour can be replaced after construction. The mask constructor fills in defaults,
 * then hands every value to the private constructor. equals, hashCode and toString all cover the
 * same ten fields, so any field change alters equality and hash.
 */
package cz.talsator.annie2.device;

import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import cz.talsator.annie2.res.DefaultStyleHolder;
import cz.talsator.annie2.messaging.model.AppState;
import cz.talsator.annie2.messaging.model.PlatformType;
import cz.talsator.annie2.messaging.model.Role;
import cz.talsator.annie2.types.DeviceId;
import cz.talsator.annie2.types.SemVer;
import cz.talsator.annie2.types.SubjectId;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.TimeMark;

public final class Device {
    /**
     * Raw value of a DeviceId; equals boxes it with DeviceId.box_impl and toString formats it with
     * DeviceId.toString_impl.
     */
    private final UUID deviceId;
    private final CharSequence version;
    private final PlatformType platform;
    /**
     * setRole rejects null, but the constructors store whatever role they are given.
     */
    private Role role;
    /**
     * Stored and returned by reference, so changing the set from outside changes this device's
     * equals and hashCode; a Device kept in a hash-based collection must not have its subjects
     * altered.
     */
    private final Set<SubjectId> subjectIds;
    private final CharSequence deviceName;
    /**
     * Fixed at construction; with bit 64 of the mask set it defaults to a new
     * SystemClockTimeSource.
     */
    private final TimeMark lastMessageTime;
    /**
     * Nullable and replaceable through setBonjour; since it takes part in hashCode, replacing it
     * changes the device's hash.
     */
    private NsdServiceInfo bonjour;
    private final AppState appState;
    private final SemVer coreVersion;

    /**
     * Assigns each field exactly as given, with no null checks; both public constructors end here.
     */
    private Device(UUID deviceId, CharSequence version, PlatformType platform, Role role, Set<SubjectId> subjectIds, CharSequence deviceName, TimeMark lastMessageTime, NsdServiceInfo bonjour, AppState appState, SemVer coreVersion) {
        this.deviceId = deviceId;
        this.version = version;
        this.platform = platform;
        this.role = role;
        this.subjectIds = subjectIds;
        this.deviceName = deviceName;
        this.lastMessageTime = lastMessageTime;
        this.bonjour = bonjour;
        this.appState = appState;
        this.coreVersion = coreVersion;
    }

    public final AppState getAppState() {
        return this.appState;
    }

    public final NsdServiceInfo getBonjour() {
        return this.bonjour;
    }

    public final SemVer getCoreVersion() {
        return this.coreVersion;
    }

    public final UUID getDeviceId() {
        return this.deviceId;
    }

    public final CharSequence getDeviceName() {
        return this.deviceName;
    }

    public final TimeMark getLastMessageTime() {
        return this.lastMessageTime;
    }

    public final PlatformType getPlatform() {
        return this.platform;
    }

    public final Role getRole() {
        return this.role;
    }

    public final Set<SubjectId> getSubjectIds() {
        return this.subjectIds;
    }

    public final CharSequence getVersion() {
        return this.version;
    }

    public final void setBonjour(NsdServiceInfo bonjour) {
        this.bonjour = bonjour;
    }

    public final void setRole(Role role) {
        // Throws NullPointerException for a null role, so unlike bonjour the role cannot be
        // cleared through its setter.
        Intrinsics.checkNotNullParameter(role, "<set-?>");
        this.role = role;
    }

    /**
     * Behaves exactly like the private constructor; the marker argument only gives this overload
     * its own signature and is ignored.
     */
    public Device(UUID deviceId, CharSequence version, PlatformType platform, Role role, Set subjectIds, CharSequence deviceName, TimeMark lastMessageTime, NsdServiceInfo bonjour, AppState appState, SemVer coreVersion, DefaultConstructorMarker marker) {
        this(deviceId, version, platform, role, subjectIds, deviceName, lastMessageTime, bonjour, appState, coreVersion);
    }

    // Each set bit of the mask replaces the matching argument with its default value
    public Device(UUID deviceId, CharSequence version, PlatformType platform, Role role, Set subjectIds, CharSequence deviceName, TimeMark lastMessageTime, NsdServiceInfo bonjour, AppState appState, SemVer coreVersion, int mask, DefaultConstructorMarker marker) {
        // For example, mask 8 | 32 = 40 keeps every argument except role, which becomes
        // Role.UNDEFINED, and deviceName, which becomes Build.MODEL or "Android" when that is
        // null. No bit is checked for deviceId or version, so those two are always taken as
        // passed.
        this(deviceId, version, (mask & 4) != 0 ? PlatformType.ANDROID : platform, (mask & 8) != 0 ? Role.UNDEFINED : role, (mask & 16) != 0 ? new LinkedHashSet() : subjectIds, (mask & 32) != 0 ? (Build.MODEL == null ? "Android" : Build.MODEL) : deviceName, (mask & 64) != 0 ? new SystemClockTimeSource() : lastMessageTime, (mask & 128) != 0 ? null : bonjour, (mask & 256) != 0 ? AppState.FOREGROUND : appState, (mask & 512) != 0 ? DefaultStyleHolder.getDefaultStyle() : coreVersion);
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise other must be a Device whose ten fields all
        // match, each compared null-safely by Intrinsics.areEqual.
        if (this != other) {
            if (other instanceof Device) {
                Device device = (Device) other;
                if (Intrinsics.areEqual(DeviceId.box_impl(this.deviceId), DeviceId.box_impl(device.deviceId)) && Intrinsics.areEqual(this.version, device.version) && Intrinsics.areEqual(this.platform, device.platform) && Intrinsics.areEqual(this.role, device.role) && Intrinsics.areEqual(this.subjectIds, device.subjectIds) && Intrinsics.areEqual(this.deviceName, device.deviceName) && Intrinsics.areEqual(this.lastMessageTime, device.lastMessageTime) && Intrinsics.areEqual(this.bonjour, device.bonjour) && Intrinsics.areEqual(this.appState, device.appState) && Intrinsics.areEqual(this.coreVersion, device.coreVersion)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        UUID id = this.deviceId;
        int result = 0;
        // Folds the fields in declaration order, multiplying by 31 after each, with a null field
        // adding 0 and int overflow wrapping. Example: deviceId hash 5 and version hash 7 give (5
        // * 31 + 7) * 31 = 5022 before platform is added.
        int hash = ((id != null ? id.hashCode() : 0) * 31 + (this.version != null ? this.version.hashCode() : 0)) * 31;
        PlatformType platformType = this.platform;
        hash = ((hash + (platformType != null ? platformType.hashCode() : 0)) * 31 + (this.role != null ? this.role.hashCode() : 0)) * 31;
        Set ids = this.subjectIds;
        hash = (((((hash + (ids != null ? ids.hashCode() : 0)) * 31 + (this.deviceName != null ? this.deviceName.hashCode() : 0)) * 31 + (this.lastMessageTime != null ? this.lastMessageTime.hashCode() : 0)) * 31 + (this.bonjour != null ? this.bonjour.hashCode() : 0)) * 31 + (this.appState != null ? this.appState.hashCode() : 0)) * 31;
        SemVer semVer = this.coreVersion;
        // result is still 0 here, so a null core version adds nothing.
        result = hash + (semVer != null ? semVer.hashCode() : result);
        return result;
    }

    @Override
    public String toString() {
        // deviceId is printed through DeviceId.toString_impl rather than plain UUID formatting.
        return "Device(deviceId=" + DeviceId.toString_impl(this.deviceId) + ", version=" + this.version + ", platform=" + this.platform + ", role=" + this.role + ", subjectIds=" + this.subjectIds + ", deviceName=" + this.deviceName + ", lastMessageTime=" + this.lastMessageTime + ", bonjour=" + this.bonjour + ", appState=" + this.appState + ", coreVersion=" + this.coreVersion + ")";
    }
}
