/*
 * Describes navigation to the delete_device_action destination, passing the wrapped DeviceResponse
 * as a Bundle argument under the key "device"; the Parcelable check comes before Serializable, so
 * a class implementing both is stored as Parcelable.
 */
package cz.talsator.clones.ui.devices

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.talsator.annie2.rest.annie2.model.DeviceResponse
import cz.talsator.nancybabymonitor.R
import java.io.Serializable

data class DeleteDeviceAction(public val `device`: DeviceResponse) : NavDirections {
  public override fun getActionId(): Int = R.id.delete_device_action

  public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DeviceResponse::class.java)) {
        result.putParcelable("device", this.device as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DeviceResponse::class.java)) {
        result.putSerializable("device", this.device as Serializable)
      } else {
        // Reached when DeviceResponse implements neither interface, so building the arguments
        // fails at runtime.
        throw UnsupportedOperationException(DeviceResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
  }
}
