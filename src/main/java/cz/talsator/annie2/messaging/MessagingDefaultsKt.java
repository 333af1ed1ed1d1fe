/*
 * Applies default arguments for MessagingClient methods. Each helper gets a mask with one bit per
 * parameter after $this, worth 1 << index; it replaces the flagged arguments with their defaults
 * and forwards the call to the interface method. A non-null marker makes a helper throw
 * UnsupportedOperationException before it touches any argument.
 */
package cz.talsator.annie2.messaging;

import cz.talsator.annie2.messaging.model.ControlMessageData;
import cz.talsator.annie2.messaging.model.ControlSubtype;
import cz.talsator.annie2.messaging.model.InfoMessageData;
import cz.talsator.annie2.messaging.model.InfoSubtype;
import cz.talsator.annie2.messaging.model.StatusSubtype;

import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/*
 * Defaults for interface methods with optional parameters.
 */
public abstract class MessagingDefaultsKt {
    /**
     * message is the parameter at index 2, so mask bit 4 sets it to null; sourceDeviceId and
     * subtype are forwarded as given.
     */
    public static Object publishInfoToDeviceDiscoveryWithDefaults(MessagingClient $this, UUID sourceDeviceId, InfoSubtype subtype, InfoMessageData message, Continuation completion, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: publishInfoToDeviceDiscovery");
        }

        if ((mask & 4) != 0) {
            message = null;
        }

        return $this.publishInfoToDeviceDiscovery(sourceDeviceId, subtype, message, completion);
    }

    /**
     * Bit 8 (index 3) sets message to null and bit 16 (index 4) sets global to false. For example,
     * mask 24 applies both, and mask 0 forwards every argument unchanged.
     */
    public static Object publishSubjectControlWithDefaults(MessagingClient $this, UUID subjectId, UUID sourceDeviceId, ControlSubtype subtype, ControlMessageData message, boolean global, Continuation completion, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: publishSubjectControl");
        }

        if ((mask & 8) != 0) {
            message = null;
        }

        if ((mask & 16) != 0) {
            global = false;
        }

        return $this.publishSubjectControl(subjectId, sourceDeviceId, subtype, message, global, completion);
    }

    /**
     * global is the parameter at index 3, so bit 8 forces it to false; no other mask bit is
     * checked.
     */
    public static void subscribeToStatusWithDefaults(MessagingClient $this, UUID subjectId, UUID targetDeviceId, StatusSubtype subtype, boolean global, Function2 listenerFunction, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribeToStatus");
        }

        if ((mask & 8) != 0) {
            global = false;
        }

        $this.subscribeToStatus(subjectId, targetDeviceId, subtype, global, listenerFunction);
    }

    /**
     * Bit 4, for global at index 2, forces it to false before the call is forwarded.
     */
    public static void subscribeToSubjectControlWithDefaults(MessagingClient $this, UUID subjectId, UUID targetDeviceId, boolean global, Function2 listenerFunction, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribeToSubjectControl");
        }

        if ((mask & 4) != 0) {
            global = false;
        }

        $this.subscribeToSubjectControl(subjectId, targetDeviceId, global, listenerFunction);
    }

    /**
     * Here global is at index 1, so bit 2 resets it to false.
     */
    public static void subscribeToWebRTCWithDefaults(MessagingClient $this, UUID targetDeviceId, boolean global, Function2 listenerFunction, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribeToWebRTC");
        }

        if ((mask & 2) != 0) {
            global = false;
        }

        $this.subscribeToWebRTC(targetDeviceId, global, listenerFunction);
    }
}
