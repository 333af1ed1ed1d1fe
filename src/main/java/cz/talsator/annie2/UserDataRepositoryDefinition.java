package cz.talsator.annie2;

import kotlin.jvm.internal.Intrinsics;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.rest.annie2.model.Capabilities;
import cz.talsator.annie2.storage.SecureStorage;
import cz.talsator.annie2.cache.Annie2RestApi;

import kotlinx.coroutines.h1;

import org.koin.core.scope.Scope;

final class UserDataRepositoryDefinition extends kotlin.n0.d.o_2<AccountManager> implements kotlin.n0.c.p_2<Scope, n.e.c.m.a, AccountManager> {
    public static final UserDataRepositoryDefinition INSTANCE = new UserDataRepositoryDefinition();

    UserDataRepositoryDefinition() {
        super(2);
    }

    @Override
    public final AccountManager L(Scope $receiver, n.e.c.m.a it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // h1 is resolved under the Annie2RestApi-based qualifier. SecureStorage and Capabilities
        // are resolved by type alone.
        return new AccountManager(n.e.a.b.b.f_2.b($receiver), (h1) $receiver.j(kotlin.n0.d.d0.b(h1.class), new n.e.c.n.d_2(kotlin.n0.d.d0.b(Annie2RestApi.class)), null), (SecureStorage) $receiver.j(kotlin.n0.d.d0.b(SecureStorage.class), null, null), (Capabilities) $receiver.j(kotlin.n0.d.d0.b(Capabilities.class), null, null));
    }
}
