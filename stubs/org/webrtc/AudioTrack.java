// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: an audio track; it hands the 16-bit samples of its source to
// its sinks and, on the network thread, to the remote track of each sender it is set on.
package org.webrtc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioTrack extends MediaStreamTrack {
    private final CopyOnWriteArrayList<AudioTrackSink> sinks = new CopyOnWriteArrayList<>();
    private double volume = 1.0;

    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getVolume() {
        return volume;
    }

    public void addSink(AudioTrackSink sink) {
        if (!sinks.contains(sink)) sinks.add(sink);
    }

    public void removeSink(AudioTrackSink sink) {
        sinks.remove(sink);
    }

    void deliver(byte[] data, int sampleRate, int channels) {
        if (!enabled()) return;
        for (AudioTrackSink sink : sinks) {
            sink.onData(ByteBuffer.wrap(data).order(ByteOrder.nativeOrder()), 16, sampleRate, channels, data.length / 2 / channels, System.currentTimeMillis());
        }
        for (RtpSender sender : senders) {
            MediaStreamTrack remote = sender.remoteTrack();
            if (!(remote instanceof AudioTrack)) continue;
            byte[] copy = data.clone();
            PeerConnection.NETWORK.execute(() -> ((AudioTrack) remote).deliver(copy, sampleRate, channels));
        }
    }
}
