/*
 * Koin definition function that, given the resolving Scope, produces a Deferred of
 * PeerConnectionManager whose work is held in a PeerFactoryCoroutine; it keeps no state, so the
 * one INSTANCE can serve every resolution.
 */
package cz.talsator.annie2.di2;

import cz.talsator.annie2.webrtc.WebRtcScopes;
import cz.talsator.annie2.webrtc2.PeerConnectionManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ChannelDefinition extends Lambda<Deferred<? extends PeerConnectionManager>> implements Function2<Scope, DefinitionParameters, Deferred<? extends PeerConnectionManager>> {
    public static final ChannelDefinition INSTANCE = new ChannelDefinition();

    ChannelDefinition() {
        // super(2) records the arity of Function2: the Scope and the DefinitionParameters, the
        // second of which this definition never reads.
        super(2);
    }

    /**
     * Passes GlobalScope, the context from WebRtcScopes.getScope(), CoroutineStart.LAZY and a
     * PeerFactoryCoroutine holding the resolving Scope; with LAZY start the coroutine body does
     * not run until the Deferred is started or awaited.
     */
    @Override
    public final Deferred<PeerConnectionManager> invoke(Scope $receiver, DefinitionParameters it) {
        return BuildersKt.a(GlobalScope.INSTANCE, WebRtcScopes.getScope(), CoroutineStart.LAZY, new PeerFactoryCoroutine($receiver, null));
    }
}
