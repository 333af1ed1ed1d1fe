/*
 * Carries a device's reply to pairing: its name, whether it accepted, its version and its
 * platform.
 */
package cz.talsator.annie2.messaging.model

data class PairingResponse (
        val deviceName: String,
        val accepted: Boolean,
        val version: String,
        val platform: PlatformType
)
