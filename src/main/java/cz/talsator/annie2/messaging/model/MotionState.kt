/*
 * Motion detection states that Gson reads and writes by their SerializedName values, so MOTION
 * appears as "inMotion".
 */
package cz.talsator.annie2.messaging.model

import com.google.gson.annotations.SerializedName

enum class MotionState {
    @SerializedName("detectionOff") OFF,
    @SerializedName("detectionOn") ON,
    @SerializedName("inMotion") MOTION
}
