// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: the camera device. The frames it captures are the ones handed to pushFrame (by a test or the start),
// and the torch is on only on a camera whose characteristics say it has a flash.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class Camera2Capturer implements CameraVideoCapturer {
    private static final CopyOnWriteArrayList<Camera2Capturer> capturing = new CopyOnWriteArrayList<>();

    private Context context;
    private String cameraName;
    private CapturerObserver observer;
    private boolean torchOn;

    public Camera2Capturer(Context context, String cameraName) {
        this.context = context;
        this.cameraName = cameraName;
    }

    /** Hands one frame to every capturing camera, as if the sensor had delivered it. */
    public static void pushFrame(VideoFrame frame) {
        for (Camera2Capturer capturer : capturing) capturer.observer.onFrameCaptured(frame);
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.context = applicationContext;
        this.observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (observer == null) throw new IllegalStateException("Not initialized");
        if (!capturing.contains(this)) capturing.add(this);
        observer.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (capturing.remove(this) && observer != null) observer.onCapturerStopped();
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler, String name) {
        Camera2Enumerator enumerator = new Camera2Enumerator(context);
        for (String known : enumerator.getDeviceNames()) {
            if (known.equals(name)) {
                cameraName = name;
                torchOn = false;
                if (handler != null) handler.onCameraSwitchDone(enumerator.isFrontFacing(name));
                return;
            }
        }
        if (handler != null) handler.onCameraSwitchError("No camera " + name);
    }

    @Override
    public void torch(boolean on, TorchHandler handler) {
        Boolean flash;
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            flash = manager.getCameraCharacteristics(cameraName).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        } catch (Exception e) {
            handler.onTorchError(String.valueOf(e.getMessage()));
            return;
        }
        if (flash == null || !flash) {
            handler.onTorchUnsupported();
            return;
        }
        torchOn = on;
        handler.onTorchSuccess();
    }
}
