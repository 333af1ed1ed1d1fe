/*
 * Navigation directions for the start-to-child action; they carry a single Subject argument under
 * the key "sub".
 */
package cz.talsator.clones.ui.start

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.nancybabymonitor.R
import java.io.Serializable

data class StartFragmentActionToChild(
    val sub: Subject
) : NavDirections {

    override fun getActionId(): Int = R.id.start_fragment_action_to_child

    override fun getArguments(): Bundle {
            val result = Bundle()
            when {
                // Parcelable is checked first, so a Subject that is both Parcelable and
                // Serializable is stored as Parcelable; if it is neither, the exception is thrown
                // only when the arguments are built.
                Parcelable::class.java.isAssignableFrom(Subject::class.java) -> {
                    result.putParcelable("sub", this.sub as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(Subject::class.java) -> {
                    result.putSerializable("sub", this.sub as Serializable)
                }
                else -> throw UnsupportedOperationException(Subject::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
    }
}
