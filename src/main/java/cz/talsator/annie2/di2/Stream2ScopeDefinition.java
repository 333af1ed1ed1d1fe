/*
 * Koin definition returning a Deferred of WebRtcStreamer whose work is held in a
 * StreamHandleCoroutine given the resolving Scope; it is registered under the stream handle
 * qualifier.
 */
package cz.talsator.annie2.di2;

import cz.talsator.annie2.webrtc.WebRtcScopes;
import cz.talsator.annie2.webrtc2.WebRtcStreamer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class Stream2ScopeDefinition extends Lambda<Deferred<? extends WebRtcStreamer>> implements Function2<Scope, DefinitionParameters, Deferred<? extends WebRtcStreamer>> {
    public static final Stream2ScopeDefinition INSTANCE = new Stream2ScopeDefinition();

    Stream2ScopeDefinition() {
        super(2);
    }

    /**
     * Started lazily on GlobalScope with the WebRtcScopes context, so the coroutine is not tied to
     * the caller's scope and runs only once the Deferred is started or awaited.
     */
    @Override
    public final Deferred<WebRtcStreamer> invoke(Scope $receiver, DefinitionParameters it) {
        return BuildersKt.a(GlobalScope.INSTANCE, WebRtcScopes.getScope(), CoroutineStart.LAZY, new StreamHandleCoroutine($receiver, null));
    }
}
