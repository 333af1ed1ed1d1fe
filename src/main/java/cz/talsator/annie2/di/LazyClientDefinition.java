/*
 * A function object that MqttModule registers under the mqtt qualifier. Each call returns a new
 * Deferred DeviceMessenger built by MqttClientSetupCoroutine, which receives the Koin Scope. The
 * Deferred is created in GlobalScope, so it is not tied to any caller's lifetime.
 */
package cz.talsator.annie2.di;

import cz.talsator.annie2.mqtt.DeviceMessenger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.scope.Scope;

final class LazyClientDefinition extends Lambda<Deferred<? extends DeviceMessenger>> implements Function2<Scope, n.e.c.m.a, Deferred<? extends DeviceMessenger>> {
	
	public static final LazyClientDefinition INSTANCE = new LazyClientDefinition();
	
	LazyClientDefinition() {
		super(2);
	}
	
	@Override
	public final Deferred<DeviceMessenger> invoke(final Scope $receiver, n.e.c.m.a it) {
		// CoroutineStart.LAZY keeps the setup coroutine from running when it is created; it runs
		// only once the Deferred is started, awaited or joined.
		return BuildersKt.async$default(GlobalScope.INSTANCE, null, CoroutineStart.LAZY, new MqttClientSetupCoroutine($receiver, null), 1, null);
	}
	
}
