/*
 * Supplies the Navigation component with the kick dialog destination and a Bundle that carries the
 * Subject under "subject" and the device string under "device".
 */
package cz.talsator.clones

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.nancybabymonitor.R
import java.io.Serializable

internal data class KickDialogAction(
    val subject: Subject,
    val device: String
) : NavDirections {
    override fun getActionId(): Int = R.id.kick_dialog_action

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch is decided by the Subject class rather than the instance: Parcelable is
            // preferred over Serializable, and a class that is neither makes getArguments throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Subject::class.java)) {
                result.putParcelable("subject", this.subject as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Subject::class.java)) {
                result.putSerializable("subject", this.subject as Serializable)
            } else {
                throw UnsupportedOperationException(Subject::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("device", this.device)
            return result
    }

}
