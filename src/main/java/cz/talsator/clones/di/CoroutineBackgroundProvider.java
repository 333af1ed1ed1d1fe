/*
 * Each call starts nothing yet: it returns a lazily started GlobalScope coroutine whose body
 * passes the Koin scope and continuation to CoroutineHelperFactory.create, giving a Deferred
 * AppPreferences. HelpersModuleDefinition pairs INSTANCE with the Deferred class and an
 * AppPreferences qualifier.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.helpers.AppPreferences;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.scope.Scope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CoroutineBackgroundProvider extends Lambda<Deferred<? extends AppPreferences>> implements Function2<Scope, n.e.c.m.a, Deferred<? extends AppPreferences>> {
    public static final CoroutineBackgroundProvider INSTANCE = new CoroutineBackgroundProvider();

    CoroutineBackgroundProvider() {
        super(2);
    }

    // The preferences are created lazily, only once somebody awaits them.
    @Override
    public final Deferred<AppPreferences> invoke(Scope scope, n.e.c.m.a it) {
        // GlobalScope binds the coroutine to no lifecycle, and the empty context adds no
        // dispatcher, so it runs on the default one; the coroutineScope argument is ignored.
        return BuildersKt.async(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, (coroutineScope, continuation) -> CoroutineHelperFactory.INSTANCE.create(scope, continuation));
    }
}
