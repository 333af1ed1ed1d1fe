/*
 * Constructs a RemoteConfigRepository from a RemoteConfigHelper and an h.g.c.r_2 taken from the
 * Scope; HelpersDefinition builds RemoteConfigHelper from a request for that same h.g.c.r_2 class,
 * so both are built from lookups of it. Only the null check touches the second argument.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.helpers.RemoteConfigHelper;
import cz.talsator.clones.helpers.RemoteConfigRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

final class RepositoryDefinition extends Lambda<RemoteConfigRepository> implements Function2<Scope, n.e.c.m.a, RemoteConfigRepository> {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    RepositoryDefinition() {
        super(2);
    }

    @Override
    public final RemoteConfigRepository invoke(Scope scope, n.e.c.m.a it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new RemoteConfigRepository((RemoteConfigHelper) scope.j(Reflection.getOrCreateKotlinClass(RemoteConfigHelper.class), null, null), (h.g.c.r_2) scope.j(Reflection.getOrCreateKotlinClass(h.g.c.r_2.class), null, null));
    }
}
