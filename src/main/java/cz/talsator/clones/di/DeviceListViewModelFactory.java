/*
 * Creates a DebugMenuViewModel from a Koin scope by resolving an h1 registered under the
 * AppPreferences type qualifier and the unqualified RemoteConfigRepository, in that argument
 * order. The shared INSTANCE holds no state, so one object serves every request.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.helpers.RemoteConfigRepository;
import cz.talsator.clones.ui.debugtasks.DebugMenuViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.h1;

import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

final class DeviceListViewModelFactory extends Lambda<DebugMenuViewModel> implements Function2<Scope, n.e.c.m.a, DebugMenuViewModel> {
    public static final DeviceListViewModelFactory INSTANCE = new DeviceListViewModelFactory();

    DeviceListViewModelFactory() {
        super(2);
    }

    @Override
    public final DebugMenuViewModel invoke(Scope $receiver, n.e.c.m.a it) {
        // The second parameter is ignored, so no call-time parameters reach the view model. If
        // either definition is missing, Scope.get throws before the constructor runs.
        return new DebugMenuViewModel((h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppPreferences.class)), null), (RemoteConfigRepository) $receiver.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null));
    }
}
