// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a source of microphone audio.
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
