/*
 * Names the kinds of status messages, and toString returns the camel-case wire string instead of
 * the enum constant name.
 */
package cz.talsator.annie2.messaging.model

enum class StatusSubtype ( private val prettyString: String )
{
    STATE( "state" ),
    TORCH( "torch" ),
    AUDIO_THRESHOLD( "audioThreshold" ),
    AUDIO_LEVEL( "audioLevel" ),
    TORCH_AVAILABLE( "torchAvailable"),
    BATTERY( "battery" ),
    CONNECTIVITY( "connectivity" ),
    MUTED_SOUNDS( "mutedSounds" ),
    WHITENOISE( "whiteNoise" ),
    NOTIFICATIONS_SETTINGS( "notificationsSettings" ),
    CURRENT_CAMERA_ID( "currentCameraId"),
    CAMERA_ORIENTATION( "cameraOrientation"),
    VPN("vpn"),
    MOTION("motion");

    /**
     * Returns prettyString, so AUDIO_THRESHOLD prints as "audioThreshold" and WHITENOISE prints as
     * "whiteNoise".
     */
    override fun toString() =
        prettyString
}
