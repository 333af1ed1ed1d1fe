/*
 * Status data reporting an audio level held in a signed Byte, with a range of -128 to 127.
 */
package cz.talsator.annie2.messaging.model

data class AudioLevelStatus(
    val audioLevel: Byte
) : StatusMessageData()
