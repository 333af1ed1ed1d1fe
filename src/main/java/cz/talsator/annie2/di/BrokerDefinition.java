/*
 * A two-argument function object that builds a new BrokerConnection on every call and ignores both
 * the Koin Scope and the second argument; MqttModule registers its single INSTANCE.
 */
package cz.talsator.annie2.di;

import cz.talsator.annie2.logging2.BrokerConnection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

final class BrokerDefinition extends Lambda<BrokerConnection> implements Function2<Scope, n.e.c.m.a, BrokerConnection> {
	
	public static final BrokerDefinition INSTANCE = new BrokerDefinition();
	
	BrokerDefinition() {
		super(2);
	}
	
	@Override
	public final BrokerConnection invoke(Scope $receiver, n.e.c.m.a it) {
		return new BrokerConnection();
	}
	
}
