/*
 * Hands Koin a RateViewModel built around the h1 instance bound to the AppPreferences type
 * qualifier, the same lookup made by the onboarding, skins, settings and debug menu factories.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.ui.rate.RateViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.h1;

import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

final class RateViewModelFactory extends Lambda<RateViewModel> implements Function2<Scope, n.e.c.m.a, RateViewModel> {
    public static final RateViewModelFactory INSTANCE = new RateViewModelFactory();

    RateViewModelFactory() {
        super(2);
    }

    @Override
    public final RateViewModel invoke(Scope $receiver, n.e.c.m.a it) {
        // The lookup goes through the scope on every call, so whether callers share one h1 object
        // depends on how that definition is declared where it is registered.
        return new RateViewModel((h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppPreferences.class)), null));
    }
}
