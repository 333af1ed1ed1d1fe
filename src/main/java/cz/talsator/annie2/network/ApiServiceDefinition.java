/*
 * Koin definition returning a lazily started Deferred v1 in GlobalScope. The coroutine body
 * creates a ClientBuilderInitializer for the scope and suspends on its invoke.
 */
package cz.talsator.annie2.network;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import o.v1;

import org.koin.core.scope.Scope;

final class ApiServiceDefinition extends Lambda<Deferred<? extends v1>>
        implements Function2<Scope, n.e.c.m.a, Deferred<? extends v1>> {
    public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

    @Override
    public final Deferred<v1> invoke(Scope $receiver, n.e.c.m.a it) {
        // Unlike the sibling definitions, the initializer is created only when the Deferred runs,
        // and EmptyCoroutineContext adds nothing to GlobalScope's context.
        return BuildersKt.async(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY,
                (scope, continuation) -> new ClientBuilderInitializer($receiver).invoke(continuation));
    }

    ApiServiceDefinition() {
        super(2);
    }
}
