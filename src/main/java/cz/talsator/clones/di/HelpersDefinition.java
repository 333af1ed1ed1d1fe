/*
 * Produces a RemoteConfigHelper wrapping the h.g.c.r_2 returned by scope.j for that class with no
 * qualifier; the second argument is only null-checked, and a differently typed result throws
 * ClassCastException at the cast.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.helpers.RemoteConfigHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

final class HelpersDefinition extends Lambda<RemoteConfigHelper> implements Function2<Scope, n.e.c.m.a, RemoteConfigHelper> {
    public static final HelpersDefinition INSTANCE = new HelpersDefinition();

    HelpersDefinition() {
        super(2);
    }

    @Override
    public final RemoteConfigHelper invoke(Scope scope, n.e.c.m.a it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new RemoteConfigHelper((h.g.c.r_2) scope.j(Reflection.getOrCreateKotlinClass(h.g.c.r_2.class), null, null));
    }
}
