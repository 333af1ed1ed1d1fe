/*
 * Lists the platforms a peer can report, and Gson reads and writes each one as its lowercase
 * SerializedName value.
 */
package cz.talsator.annie2.messaging.model

import com.google.gson.annotations.SerializedName

enum class PlatformType
{
    @SerializedName( "android" ) ANDROID,
    @SerializedName( "ios" ) IOS,
    @SerializedName( "windows" ) WINDOWS,
    @SerializedName( "unknown" ) UNKNOWN
}
