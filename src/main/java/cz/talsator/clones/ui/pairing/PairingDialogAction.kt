/*
 * Navigation action that opens the destination bound to R.id.pairing_dialog_action with a device
 * id and a pairing. getArguments packs both values into a new Bundle under the keys "deviceId" and
 * "pairing". It picks Parcelable or Serializable storage for each value by checking the declared
 * type at runtime. equals, hashCode and toString all go by those same two values, so two actions
 * built from equal arguments compare as equal.
 */
package cz.talsator.clones.ui.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.talsator.annie2.messaging.model.Pairing
import cz.talsator.annie2.types.DeviceId
import cz.talsator.nancybabymonitor.R
import java.io.Serializable

internal class PairingDialogAction(private val deviceId: DeviceId, private val pairing: Pairing) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the instance, so every call takes the same
        // branch. Parcelable is preferred when a type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(DeviceId::class.java)) {
            result.putParcelable("deviceId", this.deviceId as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(DeviceId::class.java)) {
                // A type that is neither Parcelable nor Serializable fails here, before anything
                // is written for that key.
                throw UnsupportedOperationException(DeviceId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("deviceId", this.deviceId as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(Pairing::class.java)) {
            result.putParcelable("pairing", this.pairing as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Pairing::class.java)) {
                throw UnsupportedOperationException(Pairing::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("pairing", this.pairing as Serializable)
        }
        return result
    }
    override fun getActionId(): Int {
        return R.id.pairing_dialog_action
    }
    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` == null || javaClass != `object`.javaClass) {
            return false
        }
        val that: PairingDialogAction = `object` as PairingDialogAction
        return deviceId == that.deviceId && pairing == that.pairing
    }
    override fun hashCode(): Int {
        var result: Int = deviceId.hashCode()
        // Combines both fields with the usual 31 multiplier, so actions that are equal under
        // equals also hash alike.
        result = 31 * result + pairing.hashCode()
        return result
    }
    override fun toString(): String {
        return "PairingDialogAction(deviceId=" + deviceId + ", pairing=" + pairing + ")"
    }
}
