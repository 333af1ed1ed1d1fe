// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: the platform echo canceller and noise suppressor.
package org.webrtc.voiceengine;

public class WebRtcAudioEffects {
    private boolean aec;
    private boolean ns;
    private int sessionId = -1;

    public static WebRtcAudioEffects create() {
        return new WebRtcAudioEffects();
    }

    public boolean setAEC(boolean enable) {
        aec = enable;
        return true;
    }

    public boolean setNS(boolean enable) {
        ns = enable;
        return true;
    }

    public void enable(int audioSession) {
        sessionId = audioSession;
    }

    public void release() {
        sessionId = -1;
    }
}
