/*
 * Holds one device as the REST API returns it and makes it Parcelable, so it can pass between
 * Android components. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order, or the reader will take the wrong values.
 */
package cz.talsator.annie2.rest.annie2.model

import android.os.Parcel
import android.os.Parcelable
import cz.talsator.annie2.types.DeviceId
import java.util.UUID

data class DeviceResponse(
    val deviceType: String,
    val name: String,
    val platformResponseDTO: Platform?,
    val uuid: DeviceId,
    val capabilities: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceType)
        parcel.writeString(name)
        // A leading flag tells the reader whether a platform follows
        if (platformResponseDTO != null) {
            parcel.writeInt(1)
            platformResponseDTO!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Only the inner UUID is written, as a Serializable; createFromParcel wraps it back into a
        // DeviceId.
        parcel.writeSerializable(uuid.uuid)
        parcel.writeString(capabilities)
    }

    class Creator : Parcelable.Creator<DeviceResponse> {
        override fun createFromParcel(parcel: Parcel): DeviceResponse {
            // Reads in exactly the order writeToParcel wrote. A nonzero int makes Platform.CREATOR
            // read the nested platform, and a zero gives null. A null string for any other field
            // throws at its non-null assertion.
            return DeviceResponse(parcel.readString()!!, parcel.readString()!!, if(parcel.readInt() != 0) Platform.CREATOR.createFromParcel(parcel) else null, DeviceId(parcel.readSerializable() as UUID), parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<DeviceResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceResponse> = Creator()
    }
}
