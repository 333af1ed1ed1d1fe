// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a view that renders the frames it is handed.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Draws nothing, unlike the library's view, which renders each frame with EGL: init ignores the
 * shared context, the mirror, scaling, hardware scaler and clear calls have empty bodies, and
 * onFrame only counts frames and raises the renderer events.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private RendererCommon.RendererEvents events;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private boolean firstFrame = true;
    private final AtomicInteger framesReceived = new AtomicInteger();

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.events = rendererEvents;
        this.firstFrame = true;
    }

    public void release() {
        events = null;
    }

    public void setMirror(boolean mirror) {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void clearImage() {
    }

    /** Not the library's, whose renderer only logs it: how many frames the view was handed. */
    public int getFramesReceived() {
        return framesReceived.get();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        framesReceived.incrementAndGet();
        RendererCommon.RendererEvents listener = events;
        if (listener == null) return;
        if (firstFrame) {
            firstFrame = false;
            listener.onFirstFrameRendered();
        }
        if (frame.getRotatedWidth() != frameWidth || frame.getRotatedHeight() != frameHeight || frame.getRotation() != frameRotation) {
            frameWidth = frame.getRotatedWidth();
            frameHeight = frame.getRotatedHeight();
            frameRotation = frame.getRotation();
            listener.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
        }
    }
}
