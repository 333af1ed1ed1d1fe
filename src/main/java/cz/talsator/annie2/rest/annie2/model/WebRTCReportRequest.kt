/*
 * Reports a WebRTC error with its ICE candidates, and fills in the device and OS from Build by
 * default.
 */
package cz.talsator.annie2.rest.annie2.model

import android.os.Build

data class WebRTCReportRequest(
    val connectionType: String?,
    val iceCandidates: String,
    val webRTCError: String,
    val device: String? = "${Build.MANUFACTURER} ${Build.MODEL}",
    val os: String? = "Android ${Build.VERSION.SDK_INT}"
)
