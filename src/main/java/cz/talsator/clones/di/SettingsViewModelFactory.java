/*
 * Builds a TrialSettingsViewModel from the calling scope with three lookups: h1 under the
 * AppPreferences type qualifier, then RemoteConfigHelper and RemoteConfigRepository without
 * qualifiers. It requests the same dependencies as the TrialViewModel factory, minus
 * AccountManager, SecureStorage and the Annie2RestApi-qualified h1.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.helpers.RemoteConfigHelper;
import cz.talsator.clones.helpers.RemoteConfigRepository;
import cz.talsator.clones.ui.settings.TrialSettingsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.h1;

import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

/**
 * Stateless Kotlin lambda of arity two, so the single INSTANCE can be shared across every
 * resolution.
 */
final class SettingsViewModelFactory extends Lambda<TrialSettingsViewModel> implements Function2<Scope, n.e.c.m.a, TrialSettingsViewModel> {
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory();

    SettingsViewModelFactory() {
        super(2);
    }

    @Override
    public final TrialSettingsViewModel invoke(Scope $receiver, n.e.c.m.a it) {
        return new TrialSettingsViewModel((h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppPreferences.class)), null), (RemoteConfigHelper) $receiver.get(Reflection.getOrCreateKotlinClass(RemoteConfigHelper.class), null, null), (RemoteConfigRepository) $receiver.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null));
    }
}
