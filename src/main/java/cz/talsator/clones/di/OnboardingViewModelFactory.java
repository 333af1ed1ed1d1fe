/*
 * Produces an OnboardingPreferencesViewModel for Koin by resolving the h1 definition bound to the
 * AppPreferences type qualifier from the calling scope.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.ui.onboarding.OnboardingPreferencesViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.h1;

import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

final class OnboardingViewModelFactory extends Lambda<OnboardingPreferencesViewModel> implements Function2<Scope, n.e.c.m.a, OnboardingPreferencesViewModel> {
    public static final OnboardingViewModelFactory INSTANCE = new OnboardingViewModelFactory();

    OnboardingViewModelFactory() {
        super(2);
    }

    @Override
    public final OnboardingPreferencesViewModel invoke(Scope $receiver, n.e.c.m.a it) {
        // These factories request h1 under three different qualifiers (AppPreferences,
        // Annie2RestApi and the one from MqttQualifiers), so the qualifier alone decides which
        // instance arrives here.
        return new OnboardingPreferencesViewModel((h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppPreferences.class)), null));
    }
}
