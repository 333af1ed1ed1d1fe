/*
 * Enumerates the six kinds of status event a StatusRequest can carry.
 */
package cz.talsator.annie2.rest.annie2.model

enum class StatusType {
    NOISE_LEVEL_EXCEEDED,
    MOTION_DETECTED,
    LOW_BATTERY_LEVEL,
    CHARGER_REQUIRED,
    DEVICE_SOUNDS_ENABLED,
    MONITORING_ENDED_BY_CHILD_DEVICE
}
