/*
 * Creates a PairingViewModel2 from eight dependencies resolved from the calling Koin scope, in
 * constructor order. Two are h1 instances separated by qualifier, one under the Annie2RestApi type
 * and one under the qualifier from MqttQualifiers.Companion. The Converter uses the
 * "RestErrorToMessage" qualifier, and AccountManager, SecureStorage, r_2, PairingRepository and
 * n_2 are looked up without one.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.di.MqttQualifiers;
import cz.talsator.annie2.storage.SecureStorage;
import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.types.Converter;
import cz.talsator.clones.pairing.PairingRepository;
import cz.talsator.clones.ui.pairing.PairingViewModel2;

import h.g.c.r_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.v0.n_2;

import kotlinx.coroutines.h1;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

final class PairingViewModelFactory extends Lambda<PairingViewModel2> implements Function2<Scope, n.e.c.m.a, PairingViewModel2> {
    public static final PairingViewModelFactory INSTANCE = new PairingViewModelFactory();

    PairingViewModelFactory() {
        super(2);
    }

    @Override
    public final PairingViewModel2 invoke(Scope $receiver, n.e.c.m.a it) {
        // All lookups run before the constructor, left to right. If the last one, n_2, has no
        // definition, Scope.get throws and the objects already resolved are never used.
        return new PairingViewModel2((AccountManager) $receiver.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null), (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(Annie2RestApi.class)), null), (SecureStorage) $receiver.get(Reflection.getOrCreateKotlinClass(SecureStorage.class), null, null), (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), MqttQualifiers.Companion.getQualifier(), null), (r_2) $receiver.get(Reflection.getOrCreateKotlinClass(r_2.class), null, null), (PairingRepository) $receiver.get(Reflection.getOrCreateKotlinClass(PairingRepository.class), null, null), (Converter) $receiver.get(Reflection.getOrCreateKotlinClass(Converter.class), QualifierKt.b("RestErrorToMessage"), null), (n_2) $receiver.get(Reflection.getOrCreateKotlinClass(n_2.class), null, null));
    }
}
