// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: the default decoder factory.
package org.webrtc;

import java.util.Collections;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[]{new VideoCodecInfo("VP8", Collections.emptyMap()), new VideoCodecInfo("H264", Collections.emptyMap())};
    }
}
