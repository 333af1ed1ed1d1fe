/*
 * Builds a CreateCodeViewModel from six scope lookups: AccountManager, an h1 under the
 * Annie2RestApi type qualifier, SecureStorage, a second h1 under the qualifier from
 * MqttQualifiers.Companion, an unqualified r_2, and a Converter whose qualifier comes from the
 * string "RestErrorToMessage". Its dependency list matches PairingViewModelFactory's except that
 * it leaves out PairingRepository and n_2.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.di.MqttQualifiers;
import cz.talsator.annie2.storage.SecureStorage;
import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.types.Converter;
import cz.talsator.clones.ui.pairing.CreateCodeViewModel;

import h.g.c.r_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.h1;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

final class PairingDeviceViewModelFactory extends Lambda<CreateCodeViewModel> implements Function2<Scope, n.e.c.m.a, CreateCodeViewModel> {
    public static final PairingDeviceViewModelFactory INSTANCE = new PairingDeviceViewModelFactory();

    PairingDeviceViewModelFactory() {
        super(2);
    }

    @Override
    public final CreateCodeViewModel invoke(Scope $receiver, n.e.c.m.a it) {
        // The two h1 arguments differ only in qualifier, so swapping their positions would still
        // compile and cast but hand the view model the wrong instances. The string must match the
        // one used where that Converter is defined.
        return new CreateCodeViewModel((AccountManager) $receiver.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null), (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(Annie2RestApi.class)), null), (SecureStorage) $receiver.get(Reflection.getOrCreateKotlinClass(SecureStorage.class), null, null), (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), MqttQualifiers.Companion.getQualifier(), null), (r_2) $receiver.get(Reflection.getOrCreateKotlinClass(r_2.class), null, null), (Converter) $receiver.get(Reflection.getOrCreateKotlinClass(Converter.class), QualifierKt.b("RestErrorToMessage"), null));
    }
}
