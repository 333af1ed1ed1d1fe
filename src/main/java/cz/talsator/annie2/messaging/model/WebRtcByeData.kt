/*
 * Info payload telling whether a WebRTC exchange has finished.
 */
package cz.talsator.annie2.messaging.model

data class WebRtcByeData(
    val finished: Boolean
) : InfoMessageData()
