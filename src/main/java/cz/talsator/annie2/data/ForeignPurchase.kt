/*
 * Parcelable record pairing a purchase id with an optional calendar-based duration; @Keep keeps it
 * through shrinking.
 */
package cz.talsator.annie2.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import net.time4j.CalendarUnit
import net.time4j.Duration

@Keep
@Parcelize
data class ForeignPurchase(
    val id: String,
    val period: Duration<CalendarUnit>?
) : Parcelable
