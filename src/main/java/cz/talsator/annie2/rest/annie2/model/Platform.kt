/*
 * Pairs an API key with a Platforms value and makes it Parcelable by writing both as strings, the
 * key first and then the enum constant name.
 */
package cz.talsator.annie2.rest.annie2.model

import android.os.Parcel
import android.os.Parcelable

data class Platform(val apiKey: String,
                    val name: Platforms): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiKey)
        parcel.writeString(name.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Platform> {
        /**
         * Reads the fields in the same order writeToParcel wrote them; a null string or an unknown
         * enum name throws instead of building a partial object.
         */
        override fun createFromParcel(parcel: Parcel): Platform {
            return Platform(
                    parcel.readString()!!,
                    java.lang.Enum.valueOf(Platforms::class.java, parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Platform?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Platform> = Creator()
    }
}
