// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a camera capturer, with the torch call of the patched build.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    interface TorchHandler {
        void onTorchSuccess();

        void onTorchError(String errorDescription);

        void onTorchUnsupported();
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName);

    void torch(boolean on, TorchHandler handler);
}
