/*
 * Describes a device's capabilities as a list of cameras plus a set of codec names. @Parcelize
 * generates the Parcelable code, so a Capabilities value, with its nested cameras, can be passed
 * in an Android Parcel.
 */
package cz.talsator.annie2.rest.annie2.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Capabilities(
    val cameras: List<Camera>,
    val codecs: Set<String>
) : Parcelable {

    @Parcelize
    data class Camera(
        val id: String,
        val orientation: Orientation,
        val torch: Torch
    ) : Parcelable {
        enum class Orientation {
            @SerializedName("front")
            FRONT,
            @SerializedName("back")
            BACK,
            @SerializedName("other")
            OTHER;
        }

        /**
         * The same lowercase mapping applies here, so "onoff" is read as ONOFF.
         */
        enum class Torch {
            @SerializedName("onoff")
            ONOFF,
            @SerializedName("linear")
            LINEAR,
            @SerializedName("none")
            NONE;
        }
    }
}
