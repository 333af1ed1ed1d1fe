/*
 * Foreground or background app state, which Gson serializes through the annotated names.
 */
package cz.talsator.annie2.messaging.model

import com.google.gson.annotations.SerializedName

enum class AppState {
    @SerializedName("foreground")
    FOREGROUND,
    @SerializedName("background")
    BACKGROUND
}
