/*
 * Rebuilds ParentActivityArgs from a Bundle and requires both the "sub" Subject array and the
 * "dev" string array, throwing IllegalArgumentException when either key is absent or holds null.
 */
package cz.talsator.clones.ui.parent

import android.os.Bundle
import cz.talsator.annie2.rest.annie2.model.Subject

class ParentArgsFactory2 {

    fun fromBundle(bundle: Bundle): ParentActivityArgs {
        // Sets the class loader so the Subject parcelables can be unmarshalled with the app's
        // classes.
        bundle.classLoader = ParentActivityArgs::class.java.classLoader
        val __sub: Array<Subject>?
        if (bundle.containsKey("sub")) {
            val __subParcelableArray = bundle.getParcelableArray("sub")
            if (__subParcelableArray != null) {
                // Each element is cast to Subject, so a parcelable of another type makes the cast
                // throw ClassCastException.
                __sub = __subParcelableArray.map { it as Subject }.toTypedArray()
            } else {
                throw IllegalArgumentException("Argument \"sub\" is marked as non-null but was passed a null value.")
            }
        } else {
            throw IllegalArgumentException("Required argument \"sub\" is missing and does not have an android:defaultValue")
        }
        val __dev: Array<String>?
        if (bundle.containsKey("dev")) {
            __dev = bundle.getStringArray("dev")
            if (__dev == null) {
                throw IllegalArgumentException("Argument \"dev\" is marked as non-null but was passed a null value.")
            }
        } else {
            throw IllegalArgumentException("Required argument \"dev\" is missing and does not have an android:defaultValue")
        }
        return ParentActivityArgs(__sub, __dev)
    }
}
