/*
 * Resumes a suspended RemoteConfig.getBoolean call; apart from result and label, it saves nothing.
 */
package cz.talsator.clones.helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.helpers.RemoteConfig", f = "RemoteConfig.kt", l = {28}, m = "getBoolean")
final class RemoteConfigGetBooleanContinuation extends ContinuationImpl {
    int label;
    Object result;
    final RemoteConfig remoteConfig;

    RemoteConfigGetBooleanContinuation(RemoteConfig remoteConfig, Continuation continuation) {
        super(continuation);
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit keeps the other bits of label, e.g. 1 becomes 0x80000001; getBoolean
        // is then called again with null as its first argument and this object last.
        this.label |= Integer.MIN_VALUE;
        return this.remoteConfig.getBoolean(null, this);
    }
}
