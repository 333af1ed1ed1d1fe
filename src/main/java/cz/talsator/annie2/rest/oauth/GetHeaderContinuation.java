/*
 * Holds the state of a suspended AuthInterceptor.authHeader call: two saved object slots, a label
 * and the last value it was resumed with.
 */
package cz.talsator.annie2.rest.oauth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.rest.oauth.OAuthenticator", f = "OAuthenticator.kt", l = {119}, m = "getHeader$rest_noscreenshotRelease")
final class GetHeaderContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AuthInterceptor this$0;

    GetHeaderContinuation(AuthInterceptor authInterceptor, Continuation continuation) {
        super(continuation);
        this.this$0 = authInterceptor;
    }

    // When resumed, keeps the value in result, sets label's sign bit (0 becomes Integer.MIN_VALUE)
    // and calls authHeader again with a null String and itself as continuation.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.authHeader((String) null, this);
    }
}
