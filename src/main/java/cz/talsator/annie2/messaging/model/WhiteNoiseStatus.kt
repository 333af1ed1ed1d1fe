/*
 * Status payload reporting the white noise id and the volume in use.
 */
package cz.talsator.annie2.messaging.model

data class WhiteNoiseStatus(
    val noiseId: String?,
    val volume: Float
) : StatusMessageData()
