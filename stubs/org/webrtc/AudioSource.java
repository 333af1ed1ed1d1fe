// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a source of microphone audio; what the factory's audio
// device module records reaches the tracks made from it.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class AudioSource {
    final CopyOnWriteArrayList<AudioTrack> tracks = new CopyOnWriteArrayList<>();

    void record(byte[] data, int sampleRate, int channels) {
        for (AudioTrack track : tracks) track.deliver(data, sampleRate, channels);
    }

    public void dispose() {
        tracks.clear();
    }
}
