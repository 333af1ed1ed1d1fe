/*
 * Control payload selecting a white noise by id, possibly null, and a volume.
 */
package cz.talsator.annie2.messaging.model

data class WhiteNoiseControlData(
    val noiseId: String?,
    val volume: Float
) : ControlMessageData()
