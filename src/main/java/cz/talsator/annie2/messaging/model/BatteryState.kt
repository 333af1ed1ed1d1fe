/*
 * Battery states for status data; Gson reads and writes each one by its lowercase annotated name,
 * not by the STATE_ constant name.
 */
package cz.talsator.annie2.messaging.model

import com.google.gson.annotations.SerializedName

enum class BatteryState {
    @SerializedName("unplugged")
    STATE_UNPLUGGED,
    @SerializedName("charging")
    STATE_CHARGING,
    @SerializedName("full")
    STATE_FULL,
    @SerializedName("unknown")
    STATE_UNKNOWN
}
