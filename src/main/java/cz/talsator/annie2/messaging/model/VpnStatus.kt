/*
 * Status payload carrying the VPN value, which may be null.
 */
package cz.talsator.annie2.messaging.model

data class VpnStatus(
    val vpn: String?
) : StatusMessageData()
