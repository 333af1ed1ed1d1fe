/*
 * Navigation directions that carry one Subject to the child_action destination, packing it into a
 * Bundle under the key "sub". The storage method is chosen at runtime from Subject's type, with
 * parcelable checked before serializable.
 */
package cz.talsator.clones.ui.subjects

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.nancybabymonitor.R
import java.io.Serializable

internal data class SubjectChildAction(
    private val subject: Subject,
) : NavDirections {
    override fun getActionId(): Int = R.id.child_action

    override fun getArguments(): Bundle = Bundle().apply {
        when {
            // Parcelable wins when Subject implements both, so the receiving side must read it as
            // a Parcelable.
            Parcelable::class.java.isAssignableFrom(Subject::class.java) -> {
                putParcelable("sub", this@SubjectChildAction.subject as Parcelable)
            }

            Serializable::class.java.isAssignableFrom(Subject::class.java) -> {
                putSerializable("sub", this@SubjectChildAction.subject as Serializable)
            }

            else -> {
                throw UnsupportedOperationException(Subject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    override fun toString(): String = "ChildAction(sub=$subject)"
}
