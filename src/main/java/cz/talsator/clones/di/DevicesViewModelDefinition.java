/*
 * Assembles a DevicesViewModel from three scope.j calls, ignoring the second argument beyond its
 * null check.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.types.Converter;
import cz.talsator.clones.ui.devices.DevicesViewModel;

import kotlinx.coroutines.h1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

final class DevicesViewModelDefinition extends Lambda<DevicesViewModel> implements Function2<Scope, n.e.c.m.a, DevicesViewModel> {
    public static final DevicesViewModelDefinition INSTANCE = new DevicesViewModelDefinition();

    DevicesViewModelDefinition() {
        super(2);
    }

    @Override
    public final DevicesViewModel invoke(Scope scope, n.e.c.m.a it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The qualifier arguments tell apart requests for the same class: h1 here is paired with
        // an n.e.c.n.d_2 built from Annie2RestApi, whereas other definitions pair h1 with
        // AppPreferences, and the Converter is requested with the name RestErrorToMessage passed
        // through n.e.c.n.b.b; a result of the wrong type fails at its cast.
        return new DevicesViewModel((AccountManager) scope.j(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null), (h1) scope.j(Reflection.getOrCreateKotlinClass(h1.class), new n.e.c.n.d_2(Reflection.getOrCreateKotlinClass(Annie2RestApi.class)), null), (Converter) scope.j(Reflection.getOrCreateKotlinClass(Converter.class), n.e.c.n.b.b("RestErrorToMessage"), null));
    }
}
