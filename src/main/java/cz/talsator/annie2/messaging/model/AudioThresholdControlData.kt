/*
 * Control data setting an audio threshold, held in a signed Byte.
 */
package cz.talsator.annie2.messaging.model

data class AudioThresholdControlData(
    val audioThreshold: Byte,
) : ControlMessageData()
