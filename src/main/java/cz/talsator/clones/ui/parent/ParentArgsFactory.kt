/*
 * Rebuilds GridFragmentArgs from a Bundle. It needs a non-null "sub" parcelable array and a
 * non-null "dev" string array, and throws IllegalArgumentException when either is absent or null.
 */
package cz.talsator.clones.ui.parent

import android.os.Bundle
import cz.talsator.annie2.rest.annie2.model.Subject

class ParentArgsFactory {
    fun fromBundle(bundle: Bundle): GridFragmentArgs {
        // Set before reading so the Subject parcelables are unmarshalled with this class's loader.
        bundle.classLoader = GridFragmentArgs::class.java.classLoader
        val sub: Array<Subject?>
        if (bundle.containsKey("sub")) {
            val parcelableArray = bundle.getParcelableArray("sub")
            if (parcelableArray != null) {
                // Each element is cast to Subject, and a null or non-Subject element makes the
                // cast throw.
                sub = Array(parcelableArray.size) {parcelableArray[it] as Subject}
            } else {
                throw IllegalArgumentException("Argument \"sub\" is marked as non-null but was passed a null value.")
            }
        } else {
            throw IllegalArgumentException("Required argument \"sub\" is missing and does not have an android:defaultValue")
        }
        // Checked only after "sub" has been read, so a missing "sub" is reported first.
        if (bundle.containsKey("dev")) {
            val stringArray: Array<String?>? = bundle.getStringArray("dev")
            if (stringArray != null) {
                return GridFragmentArgs(sub, stringArray)
            }
            throw IllegalArgumentException("Argument \"dev\" is marked as non-null but was passed a null value.")
        }
        throw IllegalArgumentException("Required argument \"dev\" is missing and does not have an android:defaultValue")
    }
}
