/*
 * Supplies a fresh ConfigComponent each time invoke runs, after checking that both the Scope and
 * the second argument are non-null; nothing is read from either, so every call yields an
 * independent instance.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.helpers.ConfigComponent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

final class AppStateDefinition extends Lambda<ConfigComponent> implements Function2<Scope, n.e.c.m.a, ConfigComponent> {
    public static final AppStateDefinition INSTANCE = new AppStateDefinition();

    AppStateDefinition() {
        super(2);
    }

    @Override
    public final ConfigComponent invoke(Scope scope, n.e.c.m.a it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ConfigComponent();
    }
}
