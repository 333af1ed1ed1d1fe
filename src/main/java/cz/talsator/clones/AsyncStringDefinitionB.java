/*
 * Same shape as AsyncStringDefinitionA, except that the lazily started Deferred<String> in
 * GlobalScope runs FetchMqttPassword, built from the Scope passed to invoke; the stateless
 * INSTANCE gives a new Deferred on each call.
 */
package cz.talsator.clones;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.scope.Scope;

final class AsyncStringDefinitionB extends Lambda<Deferred<? extends String>>
        implements Function2<Scope, n.e.c.m.a, Deferred<? extends String>> {
    public static final AsyncStringDefinitionB INSTANCE = new AsyncStringDefinitionB();

    /**
     * GlobalScope ties the coroutine to no caller's job, and the second argument is only checked,
     * never passed on.
     */
    @Override
    public final Deferred<String> invoke(final Scope $receiver, n.e.c.m.a it) {
        Intrinsics.e($receiver, "$receiver");
        Intrinsics.e(it, "it");
        return BuildersKt.b(GlobalScope.INSTANCE,
                null, CoroutineStart.LAZY, new FetchMqttPassword($receiver, null), 1, null);
    }

    AsyncStringDefinitionB() {
        super(2);
    }
}
