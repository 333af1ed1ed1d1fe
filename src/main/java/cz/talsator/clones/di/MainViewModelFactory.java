/*
 * Assembles a TrialViewModel from six Koin lookups on the supplied scope. Two of them request the
 * same type h1 and are told apart only by their type qualifiers, AppPreferences for the first
 * argument and Annie2RestApi for the last. The rest resolve AccountManager, RemoteConfigHelper,
 * RemoteConfigRepository and SecureStorage without a qualifier.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.storage.SecureStorage;
import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.helpers.RemoteConfigHelper;
import cz.talsator.clones.helpers.RemoteConfigRepository;
import cz.talsator.clones.ui.TrialViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.h1;

import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

/**
 * Kotlin lambda of arity two, matching Function2; the static INSTANCE can be reused because the
 * class keeps no fields.
 */
final class MainViewModelFactory extends Lambda<TrialViewModel> implements Function2<Scope, n.e.c.m.a, TrialViewModel> {
    public static final MainViewModelFactory INSTANCE = new MainViewModelFactory();

    MainViewModelFactory() {
        super(2);
    }

    @Override
    public final TrialViewModel invoke(Scope $receiver, n.e.c.m.a it) {
        // Keep the two qualified h1 arguments in their constructor positions, since both casts
        // succeed whichever instance lands where.
        return new TrialViewModel((h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppPreferences.class)), null), (AccountManager) $receiver.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null), (RemoteConfigHelper) $receiver.get(Reflection.getOrCreateKotlinClass(RemoteConfigHelper.class), null, null), (RemoteConfigRepository) $receiver.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null), (SecureStorage) $receiver.get(Reflection.getOrCreateKotlinClass(SecureStorage.class), null, null), (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(Annie2RestApi.class)), null));
    }
}
