/*
 * Front or back camera orientation, which Gson serializes as "front" or "back".
 */
package cz.talsator.annie2.messaging.model

import com.google.gson.annotations.SerializedName

enum class CameraOrientationState {
    @SerializedName("front")
    STATE_FRONT,
    @SerializedName("back")
    STATE_BACK
}
