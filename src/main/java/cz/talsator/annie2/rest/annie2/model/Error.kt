/*
 * Carries an API error body as a Parcelable. error and exception may be null, and the other fields
 * are required.
 */
package cz.talsator.annie2.rest.annie2.model

import android.os.Parcel
import android.os.Parcelable

data class Error(
    val error: String?,
    val exception: String?,
    val message: String,
    val path: String,
    val status: Long,
    val timestamp: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(error)
        parcel.writeString(exception)
        parcel.writeString(message)
        parcel.writeString(path)
        // status is written as a long between the strings, so the reader must call readLong at
        // this same position.
        parcel.writeLong(status)
        parcel.writeString(timestamp)
    }

    class Creator : Parcelable.Creator<Error> {
        override fun createFromParcel(parcel: Parcel): Error {
            // Reads in the same order writeToParcel wrote. Only the first two strings may be null,
            // and a null message, path or timestamp throws at its non-null assertion.
            return Error(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<Error?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Error> = Creator()
    }
}
