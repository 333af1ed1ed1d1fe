/*
 * Koin definition body that produces the device-discovery Deferred<DeviceMonitor>. Given the
 * resolving Scope, it creates an async coroutine in GlobalScope on the app's main dispatcher that
 * runs SessionSetupCoroutine with that scope. DiscoveryDefinitionRegistrar registers the shared
 * instance as a Single, so one scope hands out one Deferred and its setup runs at most once.
 */
package cz.talsator.annie2.discovery;

import cz.talsator.annie2.coroutines.AppDispatchers;
import cz.talsator.annie2.devicediscovery.DeviceMonitor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.scope.Scope;

final class DiscoveryDeferredDefinition extends Lambda<Deferred<? extends DeviceMonitor>> implements Function2<Scope, n.e.c.m.a, Deferred<? extends DeviceMonitor>> {
    public static final DiscoveryDeferredDefinition instance = new DiscoveryDeferredDefinition();

    /**
     * The coroutine lives in GlobalScope, so closing the Koin scope that resolved it does not
     * cancel the setup.
     */
    @Override
    public final Deferred<DeviceMonitor> invoke(Scope receiver, n.e.c.m.a it) {
        // Both arguments must be non-null; otherwise a NullPointerException is thrown before any
        // coroutine is created.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Started lazily: the discovery session is only set up when first awaited
        return BuildersKt.async(GlobalScope.INSTANCE, AppDispatchers.getMainDispatcher(), CoroutineStart.LAZY, new SessionSetupCoroutine(receiver, null));
    }

    DiscoveryDeferredDefinition() {
        // Arity 2 matches the Scope and parameter arguments of Function2.
        super(2);
    }
}
