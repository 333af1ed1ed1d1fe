/*
 * Status data reporting the current audio threshold as a signed Byte.
 */
package cz.talsator.annie2.messaging.model

data class AudioThresholdStatus(
    val audioThreshold: Byte
) : StatusMessageData()
