/*
 * Mutable battery status; an instance built with no arguments has level 0 and STATE_UNKNOWN.
 */
package cz.talsator.annie2.messaging.model

data class BatteryStatus(
    var level: Byte = 0,
    var state: BatteryState = BatteryState.STATE_UNKNOWN
) : StatusMessageData()
