/*
 * Creates a SecureStorage around the value that n.e.a.b.b.f_2.b returns for the Scope; the second
 * argument is only checked for null, and each invocation yields a new SecureStorage.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.storage.SecureStorage;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

final class ContextDefinition extends Lambda<SecureStorage> implements Function2<Scope, n.e.c.m.a, SecureStorage> {
    public static final ContextDefinition INSTANCE = new ContextDefinition();

    ContextDefinition() {
        super(2);
    }

    @Override
    public final SecureStorage invoke(Scope scope, n.e.c.m.a it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SecureStorage(n.e.a.b.b.f_2.b(scope));
    }
}
