/*
 * Continuation object for the suspend function WebRTCStreamer.startAudio. The L$ fields keep its
 * locals across its two suspension points, label records where to resume, and result holds the
 * value delivered on resumption.
 */
package cz.talsator.annie2.webrtc2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.stream2.webrtc.WebRTCStreamer", f = "WebRTCStreamer.kt", l = {39, 43}, m = "startAudio-NgLRBLo")
final class StartAudioContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final WebRTCStreamer this$0;

    StartAudioContinuation(WebRTCStreamer webRtcStreamer, Continuation continuation) {
        super(continuation);
        this.this$0 = webRtcStreamer;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the following startAudio call as a resumption of
        // this object rather than a new call, so it continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startAudio(null, null, this);
    }
}
