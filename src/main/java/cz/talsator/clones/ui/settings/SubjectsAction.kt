/*
 * Navigation directions to the subjects destination that carry one mode argument under the key
 * "mode".
 */
package cz.talsator.clones.ui.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.talsator.clones.ui.subjects.Mode
import cz.talsator.nancybabymonitor.R
import java.io.Serializable

internal data class SubjectsAction(val mode: Mode) : NavDirections {
    override fun getArguments() = Bundle().also {
        // Parcelable is checked before Serializable. A new Bundle is built on each call, and a
        // mode type that is neither throws at that point.
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
            it.putParcelable("mode", mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
            it.putSerializable("mode", mode as Serializable)
        } else {
            throw UnsupportedOperationException(Mode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun getActionId() = R.id.subjects_action
}
