/*
 * Holds a topic and a data string to send to a peer as a BaseMessage.
 */
package cz.talsator.annie2.messaging.model

data class PeerMessageRequest(
        val topic: String,
        val data: String
) : BaseMessage()
