/*
 * Returns a lazily started GlobalScope coroutine that builds a PreferencesHelper through a
 * SharedPreferencesHelperFactory holding the Koin scope. HelpersModuleDefinition pairs INSTANCE
 * with the Deferred class and a PreferencesHelper qualifier.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.helpers.PreferencesHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CoroutineHelperProvider extends Lambda<Deferred<? extends PreferencesHelper>> implements Function2<Scope, n.e.c.m.a, Deferred<? extends PreferencesHelper>> {
    public static final CoroutineHelperProvider INSTANCE = new CoroutineHelperProvider();

    CoroutineHelperProvider() {
        super(2);
    }

    // The helper is created lazily, only once somebody awaits it.
    @Override
    public final Deferred<PreferencesHelper> invoke(Scope scope, n.e.c.m.a it) {
        // Only the start mode is given, so the context stays at its default EmptyCoroutineContext,
        // as in CoroutineBackgroundProvider; a new factory object is made on every call.
        return BuildersKt.async$default(GlobalScope.INSTANCE, null, CoroutineStart.LAZY, new SharedPreferencesHelperFactory(scope, null), 1, null);
    }
}
