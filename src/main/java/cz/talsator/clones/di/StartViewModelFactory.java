/*
 * Builds a StartViewModel from the calling scope, combining Koin lookups with the Android Context
 * from ModuleExtKt.androidContext. It needs both qualified h1 instances, Annie2RestApi first and
 * AppPreferences second, along with AccountManager, RemoteConfigRepository and the Converter
 * qualified by "RestErrorToMessage".
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.types.Converter;
import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.helpers.RemoteConfigRepository;
import cz.talsator.clones.ui.start.StartViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.h1;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

final class StartViewModelFactory extends Lambda<StartViewModel> implements Function2<Scope, n.e.c.m.a, StartViewModel> {
    public static final StartViewModelFactory INSTANCE = new StartViewModelFactory();

    StartViewModelFactory() {
        super(2);
    }

    @Override
    public final StartViewModel invoke(Scope $receiver, n.e.c.m.a it) {
        // androidContext reads the Context given to Koin at startup and throws if none was
        // provided, so this factory works only once that context is set. The h1 order here is the
        // reverse of TrialViewModel's.
        return new StartViewModel((AccountManager) $receiver.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null), (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(Annie2RestApi.class)), null), (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppPreferences.class)), null), (RemoteConfigRepository) $receiver.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null), ModuleExtKt.androidContext($receiver), (Converter) $receiver.get(Reflection.getOrCreateKotlinClass(Converter.class), QualifierKt.b("RestErrorToMessage"), null));
    }
}
