/*
 * Carries the single non-null Subject argument of the child screen and converts it to and from a
 * Bundle under the key "sub". toBundle picks putParcelable or putSerializable depending on which
 * interface Subject implements, and fromBundle reads the same key back, so both sides must keep
 * that key in step. Equality and the hash code depend only on sub.
 */
package cz.talsator.clones.ui.child

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cz.talsator.annie2.rest.annie2.model.Subject
import java.io.Serializable

class ChildActivityArgs(
        val sub: Subject
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Subject that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Subject::class.java)) {
            result.putParcelable("sub", this.sub as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subject::class.java)) {
            result.putSerializable("sub", this.sub as Serializable)
        } else {
            throw UnsupportedOperationException(Subject::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check means an instance of a subclass never
        // equals a plain ChildActivityArgs.
        return javaClass == other?.javaClass && sub == (other as ChildActivityArgs).sub
    }

    override fun hashCode(): Int {
        // Hashes only sub, which keeps it consistent with equals.
        return sub.hashCode()
    }

    override fun toString(): String =
        "ChildActivityArgs(sub=$sub)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChildActivityArgs {
            // Set before reading so that the Subject class can be resolved when the bundle
            // unmarshals its contents.
            bundle.classLoader = ChildActivityArgs::class.java.classLoader
            val __sub : Subject?
            if (bundle.containsKey("sub")) {
                if (Parcelable::class.java.isAssignableFrom(Subject::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subject::class.java)
                ) {
                    __sub = bundle.get("sub") as Subject?
                } else {
                    throw UnsupportedOperationException(Subject::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected in the same way as a missing
                // key.
                if (__sub == null) {
                    throw IllegalArgumentException("Argument \"sub\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sub\" is missing and does not have an android:defaultValue")
            }
            return ChildActivityArgs(__sub)
        }
    }
}
