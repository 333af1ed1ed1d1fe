/*
 * Lists client platforms; Gson reads and writes each constant as its lowercase SerializedName
 * string, for example IOS as "ios".
 */
package cz.talsator.annie2.rest.annie2.model

import com.google.gson.annotations.SerializedName

enum class Platforms {
    @SerializedName ("android")
    ANDROID,
    @SerializedName ("ios")
    IOS,
    @SerializedName ("watchos")
    WATCHOS,
    @SerializedName ("macos")
    MACOS,
    @SerializedName ("windows")
    WINDOWS,
    @SerializedName ("web")
    WEB,
    @SerializedName ("unknown")
    UNKNOWN
}
