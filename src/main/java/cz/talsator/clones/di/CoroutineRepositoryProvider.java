/*
 * Builds a PairingCodeRepository around the Deferred that the Koin scope returns for a qualifier
 * made from Annie2RestApi's class. DataModuleDefinition pairs INSTANCE with the PairingRepository
 * class.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.clones.pairing.PairingCodeRepository;
import cz.talsator.clones.pairing.PairingRepository;

import kotlinx.coroutines.Deferred;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class CoroutineRepositoryProvider extends Lambda<PairingRepository> implements Function2<Scope, n.e.c.m.a, PairingRepository> {
    public static final CoroutineRepositoryProvider INSTANCE = new CoroutineRepositoryProvider();

    CoroutineRepositoryProvider() {
        super(2);
    }

    @Override
    public final PairingRepository invoke(Scope scope, n.e.c.m.a it) {
        KClass apiClass = Reflection.getOrCreateKotlinClass(Annie2RestApi.class);
        n.e.c.n.d_2 apiQualifier = new n.e.c.n.d_2(apiClass);
        // The qualifier has the same shape as those on HelpersModuleDefinition's Deferred entries;
        // the result is cast unchecked and passed on unawaited, so this call never waits on it.
        Object obj = scope.j(Reflection.getOrCreateKotlinClass(Deferred.class), apiQualifier, null);
        return new PairingCodeRepository((Deferred) obj);
    }
}
