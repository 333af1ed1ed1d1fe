/*
 * Holds a topic and a data string answering a peer, shaped the same as the request.
 */
package cz.talsator.annie2.messaging.model

data class PeerMessageResponse(
        val topic: String,
        val data: String
) : BaseMessage()
