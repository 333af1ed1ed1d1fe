/*
 * Status data carrying a camera identifier as a plain String.
 */
package cz.talsator.annie2.messaging.model

data class CameraStatus(
    val id: String
) : StatusMessageData()
