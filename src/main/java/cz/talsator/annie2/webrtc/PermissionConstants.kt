package cz.talsator.annie2.webrtc

import android.Manifest

/**
 * The runtime permissions that streaming needs: the camera and the microphone, and changing the
 * audio route.
 */
object PermissionConstants {

    @JvmStatic
    val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.MODIFY_AUDIO_SETTINGS
    )
}
