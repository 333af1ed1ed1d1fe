// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a sink of the audio a track carries.
package org.webrtc;

import java.nio.ByteBuffer;

public interface AudioTrackSink {
    void onData(ByteBuffer audioData, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames, long absoluteCaptureTimestampMs);
}
