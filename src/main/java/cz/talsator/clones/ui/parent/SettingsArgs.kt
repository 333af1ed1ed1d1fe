/*
 * Navigation directions for the settings action, carrying an optional subject and device id in a
 * Bundle under the keys "sub" and "dev". The device UUID is wrapped in a DeviceId only when the
 * Bundle is built; equals, hashCode and toString use the raw fields, so two instances with equal
 * subject and UUID compare equal.
 */
package cz.talsator.clones.ui.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.types.DeviceId
import cz.talsator.nancybabymonitor.R
import java.io.Serializable
import java.util.UUID

class SettingsArgs(
  private val subject: Subject?,
  private val deviceId: UUID?
) : NavDirections {

  override fun getArguments(): Bundle {
    val result = Bundle()
    // The type is checked at run time, and Parcelable wins when Subject implements both Parcelable
    // and Serializable.
    if (Parcelable::class.java.isAssignableFrom(Subject::class.java)) {
      result.putParcelable("sub", this.subject as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subject::class.java)) {
      result.putSerializable("sub", this.subject as Serializable)
    } else {
      throw UnsupportedOperationException(
        Subject::class.java.name +
          " must implement Parcelable or Serializable or must" +
          " be an Enum.")
    }
        if (Parcelable::class.java.isAssignableFrom(DeviceId::class.java)) {
            // A null device id skips the DeviceId wrapping and is stored as a null entry under
            // "dev".
            result.putParcelable("dev", this.deviceId?.let { DeviceId(it) } as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DeviceId::class.java)) {
            result.putSerializable("dev", this.deviceId?.let { DeviceId(it) } as Serializable?)
        } else {
            throw UnsupportedOperationException(
                DeviceId::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
        }
    return result
  }

  public override fun getActionId(): Int {
    return R.id.settings
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this.javaClass != other.javaClass) return false

    other as SettingsArgs
    if (subject != other.subject) return false
      if (this.deviceId != other.deviceId) {
            return false
        }

      return true
  }

  public override fun hashCode(): Int {
    // Uses the usual 31 multiplier with null fields counted as 0; for example, subject hash 2 and
    // UUID hash 5 give 31 * 2 + 5 = 67.
    var result = subject?.hashCode() ?: 0
    result =
      31 * result +
      (this.deviceId?.let {      it.hashCode()      }  ?: 0)
    return result
  }

  public override fun toString(): String {
    return "Settings(sub=${subject}, dev=${this.deviceId})"
  }
}
