/*
 * Builds a ParentActivityViewModel from five values drawn from the Scope; the second argument is
 * only null-checked. Its RemoteConfigHelper and RemoteConfigRepository arguments are requested by
 * the same classes, with no qualifier, as in SubjectsViewModelDefinition.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.helpers.RemoteConfigHelper;
import cz.talsator.clones.helpers.RemoteConfigRepository;
import cz.talsator.clones.ui.parent.ParentActivityViewModel;

import kotlinx.coroutines.h1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

final class ParentViewModelDefinition extends Lambda<ParentActivityViewModel> implements Function2<Scope, n.e.c.m.a, ParentActivityViewModel> {
    public static final ParentViewModelDefinition INSTANCE = new ParentViewModelDefinition();

    ParentViewModelDefinition() {
        super(2);
    }

    @Override
    public final ParentActivityViewModel invoke(Scope scope, n.e.c.m.a it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments in order: n.e.a.b.b.f_2.a(scope), an h1 paired with AppPreferences,
        // RemoteConfigHelper, RemoteConfigRepository and AccountManager; the last three pass no
        // qualifier, and each result is cast, so an object of another type throws
        // ClassCastException here.
        return new ParentActivityViewModel(n.e.a.b.b.f_2.a(scope), (h1) scope.j(Reflection.getOrCreateKotlinClass(h1.class), new n.e.c.n.d_2(Reflection.getOrCreateKotlinClass(AppPreferences.class)), null), (RemoteConfigHelper) scope.j(Reflection.getOrCreateKotlinClass(RemoteConfigHelper.class), null, null), (RemoteConfigRepository) scope.j(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null), (AccountManager) scope.j(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null));
    }
}
