/*
 * Koin definition that returns a Deferred n1 produced by HttpClientInitializer in GlobalScope.
 */
package cz.talsator.annie2.network;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import l.n1;

import org.koin.core.scope.Scope;

final class ApiClientDefinition extends Lambda<Deferred<? extends n1>>
        implements Function2<Scope, n.e.c.m.a, Deferred<? extends n1>> {
    public static final ApiClientDefinition INSTANCE = new ApiClientDefinition();

    @Override
    public final Deferred<n1> invoke(Scope $receiver, n.e.c.m.a it) {
        // Because of CoroutineStart.LAZY, HttpClientInitializer does no work until the Deferred is
        // started or awaited.
        return BuildersKt.async$default(GlobalScope.INSTANCE, null, CoroutineStart.LAZY,
                new HttpClientInitializer($receiver, null), 1, null);
    }

    /**
     * Arity 2 matches the two arguments of invoke.
     */
    ApiClientDefinition() {
        super(2);
    }
}
