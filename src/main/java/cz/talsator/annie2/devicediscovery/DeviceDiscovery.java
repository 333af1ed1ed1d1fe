/*
 * Contract for device discovery: it exposes the local device, observable device lists and subject
 * ids, and suspending operations to refresh, send a message, rename a device and connect to one.
 * It is Closeable.
 */
package cz.talsator.annie2.devicediscovery;

import android.content.Context;

import cz.talsator.annie2.device.Device;
import cz.talsator.annie2.types.SubjectId;

import java.io.Closeable;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.n4.o2;

public interface DeviceDiscovery extends Closeable {
    /**
     * Shared constants, reachable as DeviceDiscovery.DEFAULTS.
     */
    public static final DiscoveryDefaults DEFAULTS = DiscoveryDefaults.INSTANCE;

    Device getLocalDevice();

    kotlinx.coroutines.m4.v<SubjectId> observeSubjectIds();

    o2<List<Device>> observeDevices();

    /**
     * Each method taking a Continuation is a Kotlin suspend function seen from Java: it returns
     * either its result or the suspension marker, and in the second case it resumes the
     * continuation later.
     */
    Object refresh(Continuation<? super Unit> continuation);

    Object sendMessage(CharSequence charSequence, Continuation<? super Unit> continuation);

    Object renameDevice(UUID uuid, String str, Continuation<? super Unit> continuation);

    Object connectToDevice(CharSequence charSequence, Context context, UUID uuid, Continuation<? super Unit> continuation);
}
