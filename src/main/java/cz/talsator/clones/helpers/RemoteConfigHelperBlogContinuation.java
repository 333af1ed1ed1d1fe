/*
 * Lets a suspended RemoteConfigRepository.getBlogUrl call resume by re-entering that method with
 * this object as its only argument.
 */
package cz.talsator.clones.helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds the state of a suspended RemoteConfigRepository.getBlogUrl call. L$0 keeps a value
 * across the suspension.
 */
@DebugMetadata(c = "cz.talsator.clones.helpers.RemoteConfigRepository", f = "RemoteConfigRepository.kt", l = {20}, m = "getBlogUrl")
final class RemoteConfigHelperBlogContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final RemoteConfigRepository remoteConfigHelper;

    RemoteConfigHelperBlogContinuation(RemoteConfigRepository remoteConfigHelper, Continuation continuation) {
        super(continuation);
        this.remoteConfigHelper = remoteConfigHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, e.g. label 1 becomes 0x80000001. result
        // is stored first, so the value passed in on resumption is already here when getBlogUrl
        // runs again.
        this.label |= Integer.MIN_VALUE;
        return this.remoteConfigHelper.getBlogUrl(this);
    }
}
