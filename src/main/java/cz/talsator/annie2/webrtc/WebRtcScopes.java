/*
 * Holds one process-wide coroutine dispatcher backed by a single thread named "WebRTC", so work
 * dispatched through getScope runs sequentially.
 */
package cz.talsator.annie2.webrtc;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ThreadPoolDispatcherKt;

public abstract class WebRtcScopes {
    private static final ExecutorCoroutineDispatcher scope = ThreadPoolDispatcherKt.newSingleThreadContext("WebRTC");

    public static final ExecutorCoroutineDispatcher getScope() {
        return scope;
    }
}
