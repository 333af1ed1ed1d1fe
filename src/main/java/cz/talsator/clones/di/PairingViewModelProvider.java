/*
 * Builds a PairingViewModel2 from three things the Koin scope returns: an AccountManager, the
 * Deferred under a qualifier made from Annie2RestApi's class, and a SecureStorage.
 * UiViewModelModuleDefinition pairs INSTANCE with PairingViewModel2.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.storage.SecureStorage;
import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.clones.ui.pairing.PairingViewModel2;

import kotlinx.coroutines.Deferred;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class PairingViewModelProvider extends Lambda<PairingViewModel2> implements Function2<Scope, n.e.c.m.a, PairingViewModel2> {
    public static final PairingViewModelProvider INSTANCE = new PairingViewModelProvider();

    PairingViewModelProvider() {
        super(2);
    }

    @Override
    public final PairingViewModel2 invoke(Scope scope, n.e.c.m.a it) {
        AccountManager accountManager = (AccountManager) scope.j(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
        KClass apiClass = Reflection.getOrCreateKotlinClass(Annie2RestApi.class);
        n.e.c.n.d_2 apiQualifier = new n.e.c.n.d_2(apiClass);
        // This is the same qualified Deferred that CoroutineRepositoryProvider asks for; it is
        // cast unchecked and handed over unawaited.
        Object obj = scope.j(Reflection.getOrCreateKotlinClass(Deferred.class), apiQualifier, null);
        // Java evaluates arguments left to right, so SecureStorage is looked up last, after the
        // two lookups above.
        return new PairingViewModel2(accountManager, (Deferred) obj, (SecureStorage) scope.j(Reflection.getOrCreateKotlinClass(SecureStorage.class), null, null));
    }
}
