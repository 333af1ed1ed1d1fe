/*
 * Supplies a SkinViewModel whose only dependency is the h1 registered under the AppPreferences
 * type qualifier, fetched from the scope passed to invoke.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.ui.skins.SkinViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.h1;

import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

final class SkinsViewModelFactory extends Lambda<SkinViewModel> implements Function2<Scope, n.e.c.m.a, SkinViewModel> {
    public static final SkinsViewModelFactory INSTANCE = new SkinsViewModelFactory();

    SkinsViewModelFactory() {
        super(2);
    }

    @Override
    public final SkinViewModel invoke(Scope $receiver, n.e.c.m.a it) {
        // The cast to h1 holds only if the definition under that qualifier produces an h1; a
        // mismatch surfaces here as a ClassCastException.
        return new SkinViewModel((h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppPreferences.class)), null));
    }
}
