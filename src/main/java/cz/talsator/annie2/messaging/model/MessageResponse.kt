/*
 * Carries a received message whose payload is left as raw Gson JSON, possibly null, beside its
 * type and subtype strings.
 */
package cz.talsator.annie2.messaging.model

import cz.talsator.annie2.types.DeviceId
import com.google.gson.JsonElement

data class MessageResponse(
    val sender: DeviceId,
    val type: String,
    val subtype: String,
    val data: JsonElement?,
    val timestamp: Long
) : BaseMessage()
