/*
 * Models a named subject with an avatar type and an optional UUID, and lets it be passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must write and
 * read the fields in the same order.
 */
package cz.talsator.annie2.rest.annie2.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import cz.talsator.annie2.types.SubjectId
import java.io.Serializable
import java.util.UUID

data class Subject(
    val name: String,
    val avatarType: AvatarType = AvatarType.DEFAULT_1,
    @SerializedName("uuid") private val _uuid: UUID? = null
): Parcelable, Serializable {
    /**
     * Wraps the raw UUID in a SubjectId, or yields null when the JSON had no uuid.
     */
    val uuid
        get() = _uuid?.let(::SubjectId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.avatarType.name)
        // writeSerializable lets a null UUID round-trip as null.
        dest.writeSerializable(this._uuid)
    }

    companion object CREATOR : Parcelable.Creator<Subject> {
        override fun createFromParcel(parcel: Parcel): Subject {
            return Subject(
                name = parcel.readString()!!,
                avatarType = AvatarType.valueOf(parcel.readString()!!),
                _uuid = parcel.readSerializable() as UUID?
            )
        }

        override fun newArray(size: Int): Array<Subject?> {
            return arrayOfNulls(size)
        }
    }
}
