/*
 * Active states for status data, which Gson serializes as the lowercase annotated names.
 */
package cz.talsator.annie2.messaging.model

import com.google.gson.annotations.SerializedName

enum class ActiveState {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("inactive")
    INACTIVE,
    @SerializedName("unknown")
    UNKNOWN
}
