/*
 * Holds the state of a suspended AuthInterceptor.getBearerToken call: five saved object slots, a
 * label and the last value it was resumed with.
 */
package cz.talsator.annie2.rest.oauth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.rest.oauth.OAuthenticator", f = "OAuthenticator.kt", l = {143, 187, 193, 148, 151, 152, 157, 158, 160}, m = "getRefreshedToken$rest_noscreenshotRelease")
final class GetRefreshedTokenContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final AuthInterceptor this$0;

    GetRefreshedTokenContinuation(AuthInterceptor authInterceptor, Continuation continuation) {
        super(continuation);
        this.this$0 = authInterceptor;
    }

    // On resume it records the value, sets the top bit of label (label 3 becomes 3 | 0x80000000)
    // and re-enters getBearerToken, which takes no argument besides this continuation.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getBearerToken(this);
    }
}
