/*
 * Describes a paired device and is Parcelable through Parcelize, so Android components can pass
 * it.
 */
package cz.talsator.annie2.messaging.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Pairing(val deviceName: String, val version: String, val platform: PlatformType) : Parcelable
