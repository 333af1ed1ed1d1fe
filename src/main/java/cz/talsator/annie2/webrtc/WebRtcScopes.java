package cz.talsator.annie2.webrtc;

import kotlinx.coroutines.d4;
import kotlinx.coroutines.h2;

public abstract class WebRtcScopes {
    /**
     * Created once when the class loads and shared by every caller of getScope().
     */
    private static final h2 scope = d4.b("WebRTC");

    public static final h2 getScope() {
        return scope;
    }
}
