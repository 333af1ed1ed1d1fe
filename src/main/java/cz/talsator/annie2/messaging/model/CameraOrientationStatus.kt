/*
 * Status data carrying one camera orientation, front or back.
 */
package cz.talsator.annie2.messaging.model

data class CameraOrientationStatus(
    val cameraOrientation: CameraOrientationState
) : StatusMessageData()
