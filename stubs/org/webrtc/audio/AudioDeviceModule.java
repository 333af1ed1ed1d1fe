// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: the audio device module.
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
