package cz.talsator.annie2.devicediscovery

import cz.talsator.annie2.types.DeviceId

/**
 * Value type pairing a device id with whether the call to monitor was accepted. Equality and
 * hashing use both fields.
 */
data class CallToMonitorResponse(val deviceId: DeviceId, val accepted: Boolean)
