// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a video track; it hands each frame to its sinks and, on the
// network thread, to the remote track of each sender it is set on.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();

    VideoTrack(String id) {
        super(id, VIDEO_TRACK_KIND);
    }

    public void addSink(VideoSink sink) {
        if (!sinks.contains(sink)) sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    void deliver(VideoFrame frame) {
        if (!enabled()) return;
        for (VideoSink sink : sinks) sink.onFrame(frame);
        for (RtpSender sender : senders) {
            MediaStreamTrack remote = sender.remoteTrack();
            if (!(remote instanceof VideoTrack)) continue;
            frame.retain();
            PeerConnection.NETWORK.execute(() -> {
                try {
                    ((VideoTrack) remote).deliver(frame);
                } finally {
                    frame.release();
                }
            });
        }
    }
}
