/*
 * Control message subtypes, each paired with the camelCase string that toString returns.
 */
package cz.talsator.annie2.messaging.model

enum class ControlSubtype constructor(private val prettyString: String) {
    TORCH("torch"),
    AUDIO_THRESHOLD("audioThreshold"),
    KICK("kick"),
    NEXT_CAMERA("nextCamera"),
    CALL_TO_MONITOR("callToMonitor"),
    WHITENOISE("whiteNoise"),
    NOTIFICATIONS_SETTINGS("notificationsSettings"),
    MOTION_DETECTION_SETTINGS("motionDetectionSettings"),
    TAKE_SNAPSHOT("takeSnapshot");

    /**
     * Replaces the default name, so NEXT_CAMERA prints as "nextCamera" while name still returns
     * "NEXT_CAMERA".
     */
    override fun toString(): String {
        return this.prettyString
    }
}
