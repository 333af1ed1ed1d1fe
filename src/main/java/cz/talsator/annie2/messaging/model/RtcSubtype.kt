/*
 * Names WebRTC signalling message kinds, and toString gives the lowercase form, so ICE prints as
 * "ice".
 */
package cz.talsator.annie2.messaging.model

enum class RtcSubtype(private val prettyString: String)
{
    SDP( "sdp" ),
    ICE( "ice" ),
    BYE("bye");


    override fun toString() =
        prettyString
}
