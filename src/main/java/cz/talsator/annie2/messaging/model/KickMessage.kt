/*
 * Control data that holds a single kick flag.
 */
package cz.talsator.annie2.messaging.model

data class KickMessage(
    val kick: Boolean
) : ControlMessageData()
