/*
 * Koin definition supplying a Deferred of WebRtcManager whose work sits in a
 * StreamSessionCoroutine bound to the resolving Scope; Stream2ModuleDefinition registers it under
 * the session qualifier.
 */
package cz.talsator.annie2.di2;

import cz.talsator.annie2.peerconnection.WebRtcManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SessionDefinition extends Lambda<Deferred<? extends WebRtcManager>> implements Function2<Scope, DefinitionParameters, Deferred<? extends WebRtcManager>> {
    public static final SessionDefinition INSTANCE = new SessionDefinition();

    SessionDefinition() {
        super(2);
    }

    /**
     * Same shape as the other Deferred definitions: GlobalScope, the WebRtcScopes context and
     * CoroutineStart.LAZY, so nothing runs until the Deferred is started or awaited.
     */
    @Override
    public final Deferred<WebRtcManager> invoke(Scope $receiver, DefinitionParameters it) {
        return BuildersKt.a(GlobalScope.INSTANCE, cz.talsator.annie2.webrtc.WebRtcScopes.getScope(), CoroutineStart.LAZY, new StreamSessionCoroutine($receiver, null));
    }
}
