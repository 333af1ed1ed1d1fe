/*
 * Completes a suspended camera switch from WebRTC's switch callbacks. On success it stores the new
 * facing and the requested device id in the AudioVideoMediaManager, then resumes the caller with
 * the facing flag. On error it resumes the caller with a CameraAccessException.
 */
package cz.talsator.annie2.webrtc2;

import android.hardware.camera2.CameraAccessException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import org.webrtc.CameraVideoCapturer;

import cz.talsator.annie2.logging.Logger;

public final class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {
    final String $deviceId;
    final Continuation<? super Boolean> $this_with;
    final AudioVideoMediaManager this$0;

    CameraSwitchCallback(String str, Continuation<? super Boolean> continuation, AudioVideoMediaManager audioVideoMediaManager) {
        this.$deviceId = str;
        this.$this_with = continuation;
        this.this$0 = audioVideoMediaManager;
    }

    @Override // org.webrtc.CameraVideoCapturer.CameraSwitchHandler
    public void onCameraSwitchDone(boolean isFrontFacing) {
        Logger.debug("onCameraSwitchDone: frontFacing = " + isFrontFacing);
        // State is updated before resuming, so code that continues after the switch already sees
        // the new camera.
        AudioVideoMediaManager.setFrontFacing(this.this$0, isFrontFacing);
        AudioVideoMediaManager.setCurrentCameraId(this.this$0, this.$deviceId);
        Continuation<? super Boolean> continuation = this.$this_with;
        Boolean valueOf = Boolean.valueOf(isFrontFacing);
        continuation.resumeWith(valueOf);
    }

    @Override // org.webrtc.CameraVideoCapturer.CameraSwitchHandler
    public void onCameraSwitchError(String error) {
        Logger.debug("onCameraSwitchError: isFrontFacing = " + this.this$0.isFrontFacing2());
        Continuation<? super Boolean> continuation = this.$this_with;
        // Reason 3 is CameraAccessException.CAMERA_ERROR. The WebRTC error text becomes the
        // message, and the waiting caller throws the exception.
        CameraAccessException cameraAccessException = new CameraAccessException(3, error);
        Object failure = ResultKt.createFailure(cameraAccessException);
        continuation.resumeWith(failure);
    }
}
