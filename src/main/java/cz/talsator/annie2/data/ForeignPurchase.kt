package cz.talsator.annie2.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import net.time4j.j0
import net.time4j.s0

/**
 * Parcelable so it can travel in a Bundle; period may be null.
 */
@Keep
@Parcelize
data class ForeignPurchase(
    val id: String,
    val period: j0<s0>?
) : Parcelable
