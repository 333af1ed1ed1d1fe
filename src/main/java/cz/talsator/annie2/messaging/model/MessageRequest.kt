package cz.talsator.annie2.messaging.model

import cz.talsator.annie2.types.DeviceId

/**
 * This is the message model we use for communication.
 * @param sender Id of the sending device
 * @param type Type of the message
 * @param subtype Subtype of the message
 * @param data Additional information carried by the message
 * @param timestamp Unix timestamp of the creation of the message
 */
data class MessageRequest(
    val sender: DeviceId,
    val type: String,
    val subtype: String,
    val data: Any? = null,
    val timestamp: Long = System.currentTimeMillis()
) : BaseMessage()
