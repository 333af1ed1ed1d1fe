// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a stream of tracks (only logged by the app).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
}
