/*
 * Koin definition that, given a Scope, returns a Deferred Annie2RestApi built by ServiceFactory in
 * GlobalScope.
 */
package cz.talsator.annie2.network;

import cz.talsator.annie2.cache.Annie2RestApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.scope.Scope;

final class Annie2RestApiDefinition extends Lambda<Deferred<? extends Annie2RestApi>>
        implements Function2<Scope, n.e.c.m.a, Deferred<? extends Annie2RestApi>> {
    public static final Annie2RestApiDefinition INSTANCE = new Annie2RestApiDefinition();

    @Override
    public final Deferred<Annie2RestApi> invoke(Scope $receiver, n.e.c.m.a it) {
        // CoroutineStart.LAZY keeps ServiceFactory from running until the Deferred is started or
        // awaited, and each invoke creates a new Deferred.
        return BuildersKt.async$default(GlobalScope.INSTANCE, null, CoroutineStart.LAZY,
                new ServiceFactory($receiver, null), 1, null);
    }

    /**
     * Arity 2 matches the Scope and parameter arguments of invoke.
     */
    Annie2RestApiDefinition() {
        super(2);
    }
}
