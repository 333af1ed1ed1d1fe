package cz.talsator.annie2;

import kotlin.jvm.internal.Intrinsics;

import cz.talsator.annie2.billing.BillingFragmentViewModel;
import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.storage.SecureStorage;
import cz.talsator.annie2.cache.Annie2RestApi;

import kotlinx.coroutines.h1;

import org.koin.core.scope.Scope;

final class BillingDefinition extends kotlin.n0.d.o_2<BillingFragmentViewModel> implements kotlin.n0.c.p_2<Scope, n.e.c.m.a, BillingFragmentViewModel> {
    public static final BillingDefinition INSTANCE = new BillingDefinition();

    BillingDefinition() {
        // Arity 2: the scope and the parameter holder.
        super(2);
    }

    @Override
    public final BillingFragmentViewModel L(Scope $receiver, n.e.c.m.a params) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // h1 is resolved with a qualifier built from Annie2RestApi, so an unqualified h1 binding
        // would not be picked. AccountManager and SecureStorage are resolved by type alone.
        return new BillingFragmentViewModel((AccountManager) $receiver.j(kotlin.n0.d.d0.b(AccountManager.class), null, null), (h1) $receiver.j(kotlin.n0.d.d0.b(h1.class), new n.e.c.n.d_2(kotlin.n0.d.d0.b(Annie2RestApi.class)), null), (SecureStorage) $receiver.j(kotlin.n0.d.d0.b(SecureStorage.class), null, null));
    }
}
