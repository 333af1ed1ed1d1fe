// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a codec description.
package org.webrtc;

import java.util.Map;

public class VideoCodecInfo {
    public final String name;
    public final Map<String, String> params;

    public VideoCodecInfo(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }
}
