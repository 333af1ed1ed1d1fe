/*
 * Completes a suspended torch request from WebRTC's torch callbacks. On success it records the
 * requested torch state through AudioVideoMediaManager.setCapturing and resumes the caller with
 * Unit. An error resumes it with a CameraAccessException, and a camera without a torch resumes it
 * with UnsupportedOperationException.
 */
package cz.talsator.annie2.webrtc2;

import android.hardware.camera2.CameraAccessException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.webrtc.CameraVideoCapturer;

public final class TorchCallback implements CameraVideoCapturer.TorchHandler {
    final Continuation<? super Unit> $this_apply;
    final AudioVideoMediaManager this$0;
    /**
     * Requested torch state, stored only once the camera reports success.
     */
    final boolean $torchOn;

    TorchCallback(Continuation<? super Unit> continuation, AudioVideoMediaManager audioVideoMediaManager, boolean z) {
        this.$this_apply = continuation;
        this.this$0 = audioVideoMediaManager;
        this.$torchOn = z;
    }

    @Override // org.webrtc.CameraVideoCapturer.TorchHandler
    public void onTorchError(String error) {
        Continuation<? super Unit> continuation = this.$this_apply;
        // Reason 3 is CameraAccessException.CAMERA_ERROR, with the WebRTC error text as the
        // message.
        CameraAccessException cameraAccessException = new CameraAccessException(3, error);
        Object failure = ResultKt.createFailure(cameraAccessException);
        continuation.resumeWith(failure);
    }

    @Override // org.webrtc.CameraVideoCapturer.TorchHandler
    public void onTorchSuccess() {
        // Stored before resuming, so the caller sees the new state as soon as it continues.
        AudioVideoMediaManager.setCapturing(this.this$0, this.$torchOn);
        Continuation<? super Unit> continuation = this.$this_apply;
        Unit unit = Unit.INSTANCE;
        continuation.resumeWith(unit);
    }

    @Override // org.webrtc.CameraVideoCapturer.TorchHandler
    public void onTorchUnsupported() {
        Continuation<? super Unit> continuation = this.$this_apply;
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        Object failure = ResultKt.createFailure(unsupportedOperationException);
        continuation.resumeWith(failure);
    }
}
