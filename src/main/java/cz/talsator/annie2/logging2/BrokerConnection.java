/*
 * Owns a p0 held in server together with a Properties object, and runs work in a scope made of a
 * SupervisorJob plus the IO dispatcher. The constructor sets port 1883 and immediate buffer flush.
 * initialize runs MqttBrokerStartContinuation in this scope's context. close calls disconnect,
 * which calls server.i(), and then cancels the scope. The static getters give other classes access
 * to properties and server.
 */
package cz.talsator.annie2.logging2;

import cz.talsator.annie2.coroutines.AppDispatchers;

import j.a.a.p0;

import java.io.Closeable;
import java.util.Properties;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class BrokerConnection implements Closeable, CoroutineScope {
	// The job lets close() cancel the scope; a scope without one cannot be cancelled.
	private final CoroutineContext coroutineContext = SupervisorKt.SupervisorJob$default(null, 1, null).plus(AppDispatchers.getIoDispatcher());
	/**
	 * Filled only in the constructor with the string keys "port" and "immediate_buffer_flush".
	 */
	private final Properties properties = new Properties();
	private final p0 server = new p0();
	
	public BrokerConnection() {
		super();
		this.properties.setProperty("port", "1883");
		// String.valueOf(true) stores the text "true", because values set through setProperty are
		// strings.
		this.properties.setProperty("immediate_buffer_flush", String.valueOf(true));
	}
	
	public static final Properties getProperties(BrokerConnection connection) {
		return connection.properties;
	}
	
	public static final p0 getResources(BrokerConnection connection) {
		return connection.server;
	}
	
	@Override
	public void close() {
		this.disconnect();
		// Cancelling the SupervisorJob also cancels a withContext block still running from
		// initialize, because that job is in the context initialize passes.
		CoroutineScopeKt.cancel$default(this, null, 1, null);
	}
	
	public final Object initialize(Continuation<? super Unit> continuation) {
		Object result = BuildersKt.withContext(this.getCoroutineContext(), new MqttBrokerStartContinuation(this, null), continuation);
		// withContext returns the COROUTINE_SUSPENDED marker when it suspends, and that marker is
		// passed up unchanged; any other result is replaced by Unit, so the block's own value is
		// dropped.
		return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
	}
	
	public final void disconnect() {
		this.server.i();
	}
	
	@Override
	public CoroutineContext getCoroutineContext() {
		return this.coroutineContext;
	}
}
