// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: the default encoder factory; it names the codecs this build offers.
package org.webrtc;

import java.util.Collections;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    private final boolean enableH264HighProfile;

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
        this.enableH264HighProfile = enableH264HighProfile;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[]{
                new VideoCodecInfo("VP8", Collections.emptyMap()),
                new VideoCodecInfo("VP9", Collections.emptyMap()),
                new VideoCodecInfo("H264", Collections.singletonMap("profile-level-id", enableH264HighProfile ? "640c1f" : "42e01f")),
        };
    }
}
