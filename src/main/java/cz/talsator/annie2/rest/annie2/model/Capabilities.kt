package cz.talsator.annie2.rest.annie2.model

import android.os.Parcelable
import h.g.c.i0.c_2
import kotlinx.android.parcel.Parcelize

/**
 * Equality compares cameras in order but codecs as a set, so codec order is ignored and duplicate
 * codec strings collapse to one.
 */
@Parcelize
data class Capabilities(
    val cameras: List<Camera>,
    val codecs: Set<String>
) : Parcelable {

    /**
     * Camera must itself be Parcelable for the cameras list to be written into the parcel.
     */
    @Parcelize
    data class Camera(
        val id: String,
        val orientation: Orientation,
        val torch: Torch
    ) : Parcelable {
        /**
         * Each annotation string is lowercase and separate from the constant name, so renaming a
         * constant leaves its string unchanged.
         */
        enum class Orientation {
            @c_2("front")
            FRONT,
            @c_2("back")
            BACK,
            @c_2("other")
            OTHER;
        }

        enum class Torch {
            @c_2("onoff")
            ONOFF,
            @c_2("linear")
            LINEAR,
            @c_2("none")
            NONE;
        }
    }
}
