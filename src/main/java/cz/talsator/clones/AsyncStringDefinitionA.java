/*
 * Builds a lazily started Deferred<String> in GlobalScope whose body is FetchMqttUser, created
 * from the Scope handed to invoke. The shared INSTANCE keeps no state, so each call yields a new
 * Deferred.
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

final class AsyncStringDefinitionA extends Lambda<Deferred<? extends String>>
        implements Function2<Scope, n.e.c.m.a, Deferred<? extends String>> {
    public static final AsyncStringDefinitionA INSTANCE = new AsyncStringDefinitionA();

    // The coroutine starts lazily, only once the value is awaited
    @Override
    public final Deferred<String> invoke(final Scope $receiver, n.e.c.m.a it) {
        Intrinsics.e($receiver, "$receiver");
        Intrinsics.e(it, "it");
        // Only the Scope reaches FetchMqttUser; the second argument is checked above and never
        // used after that.
        return BuildersKt.b(GlobalScope.INSTANCE,
                null, CoroutineStart.LAZY, new FetchMqttUser($receiver, null), 1, null);
    }

    AsyncStringDefinitionA() {
        super(2);
    }
}
