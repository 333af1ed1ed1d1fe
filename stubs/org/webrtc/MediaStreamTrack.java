// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a media track.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    public enum State { LIVE, ENDED }

    public enum MediaType { MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO }

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private State state = State.LIVE;
    // The senders this track is set on, whose connected peer receives what the track carries.
    final CopyOnWriteArrayList<RtpSender> senders = new CopyOnWriteArrayList<>();

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public State state() {
        return state;
    }

    public void dispose() {
        state = State.ENDED;
    }
}
