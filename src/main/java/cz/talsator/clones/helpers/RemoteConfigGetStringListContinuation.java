/*
 * Resumes a suspended RemoteConfig.getStringList call; besides result and label, L$0 and L$1 keep
 * two values across the suspension.
 */
package cz.talsator.clones.helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.helpers.RemoteConfig", f = "RemoteConfig.kt", l = {32}, m = "getStringList")
final class RemoteConfigGetStringListContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final RemoteConfig remoteConfig;

    RemoteConfigGetStringListContinuation(RemoteConfig remoteConfig, Continuation continuation) {
        super(continuation);
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is added and the lower bits stay, e.g. 1 becomes 0x80000001; getStringList
        // is re-entered with a null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.remoteConfig.getStringList(null, this);
    }
}
