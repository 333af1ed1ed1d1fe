/*
 * Builds a ChildMonitorViewModel from values obtained through the given Scope; the second argument
 * is only null-checked and never read.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager;
import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.ui.child.ChildMonitorViewModel;

import kotlinx.coroutines.h1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

final class ChildViewModelDefinition extends Lambda<ChildMonitorViewModel> implements Function2<Scope, n.e.c.m.a, ChildMonitorViewModel> {
    public static final ChildViewModelDefinition INSTANCE = new ChildViewModelDefinition();

    ChildViewModelDefinition() {
        super(2);
    }

    @Override
    public final ChildMonitorViewModel invoke(Scope scope, n.e.c.m.a it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Constructor arguments, in order: the result of n.e.a.b.b.f_2.a on the scope, then
        // scope.j calls for AccountManager, for h1 paired with an n.e.c.n.d_2 built from
        // AppPreferences, and for AudioVideoMediaManager; each result is cast, so an object of
        // another type throws ClassCastException here.
        return new ChildMonitorViewModel(n.e.a.b.b.f_2.a(scope), (AccountManager) scope.j(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null), (h1) scope.j(Reflection.getOrCreateKotlinClass(h1.class), new n.e.c.n.d_2(Reflection.getOrCreateKotlinClass(AppPreferences.class)), null), (AudioVideoMediaManager) scope.j(Reflection.getOrCreateKotlinClass(AudioVideoMediaManager.class), null, null));
    }
}
