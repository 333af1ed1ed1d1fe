/*
 * Wraps a WebRTC session description type and text together with an offer id for an info message.
 */
package cz.talsator.annie2.messaging.model

import org.webrtc.SessionDescription

data class SessionDescriptionData(
    val type: SessionDescription.Type,
    val description: String,
    val offerId: String
) : InfoMessageData()
{
    /**
     * Copies the type and description out of a SessionDescription, so the data class stores plain
     * fields next to the given offerId.
     */
    constructor( sessionDescription: SessionDescription,
                 offerId: String )
    : this(type = sessionDescription.type,
    description = sessionDescription.description,
    offerId = offerId)
}
