/*
 * Names the three pairing message steps, each with its own lowercase wire string.
 */
package cz.talsator.annie2.messaging.model

enum class PairingSubtype(private val prettyString: String)
{
    REQUEST( "request" ),
    RESPONSE( "response" ),
    RESPONSE_ACK( "responseack" );

    /**
     * Returns prettyString, so RESPONSE_ACK prints as "responseack" rather than the constant name.
     */
    override fun toString() =
        prettyString
}
