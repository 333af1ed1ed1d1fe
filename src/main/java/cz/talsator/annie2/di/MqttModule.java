/*
 * The module body handed to n.e.d.b.b in MqttQualifiers. invoke casts its argument to n.e.c.l.a
 * and passes it to declareModule. declareModule builds two n.e.c.h.b records and passes each one,
 * together with $receiver.a(), to n.e.c.l.b.a. The first record pairs the Deferred type with the
 * mqtt qualifier and LazyClientDefinition. The second pairs BrokerConnection with a null qualifier
 * and BrokerDefinition. Both records use the same kind value, Single, and an empty list of
 * secondary types.
 */
package cz.talsator.annie2.di;

import cz.talsator.annie2.logging2.BrokerConnection;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.Deferred;

final class MqttModule extends Lambda implements Function1 {
	
	public static final MqttModule INSTANCE = new MqttModule();
	
	MqttModule() {
		super(1);
	}
	
	// Registers the lazily started MQTT client and the local broker as singletons
	public final void declareModule(n.e.c.l.a $receiver) {
		// This is the same qualifier object that MqttQualifiers hands out, so the client record
		// and any code that reads getMqtt share one instance.
		n.e.c.n.c_2 qualifier = MqttQualifiers.INSTANCE.getMqtt();
		LazyClientDefinition definition = LazyClientDefinition.INSTANCE;
		n.e.c.h.g_2 options = $receiver.e(false, false);
		n.e.c.h.e_2 definitions = n.e.c.h.e_2.a;
		n.e.c.n.a scopeQualifier = $receiver.b();
		List secondaryTypes = CollectionsKt.emptyList();
		// The client is recorded under the bare Deferred class, so the qualifier is what sets it
		// apart from any other Deferred record.
		KClass primaryType = Reflection.getOrCreateKotlinClass(Deferred.class);
		n.e.c.h.f_2 kind = n.e.c.h.f_2.Single;
		n.e.c.h.b clientBean = new n.e.c.h.b<>(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128, null);
		n.e.c.l.b.a($receiver.a(), clientBean);
		BrokerDefinition brokerDefinition = BrokerDefinition.INSTANCE;
		// Options and scope qualifier are fetched again from $receiver for the broker record, not
		// reused from the client record.
		n.e.c.h.g_2 brokerOptions = $receiver.e(false, false);
		n.e.c.n.a brokerScopeQualifier = $receiver.b();
		List brokerSecondaryTypes = CollectionsKt.emptyList();
		KClass brokerType = Reflection.getOrCreateKotlinClass(BrokerConnection.class);
		// A null takes the place that holds the qualifier in the client record, so the broker
		// record carries only its type.
		n.e.c.h.b brokerBean = new n.e.c.h.b<>(brokerScopeQualifier, brokerType, null, brokerDefinition, kind, brokerSecondaryTypes, brokerOptions, null, 128, null);
		n.e.c.l.b.a($receiver.a(), brokerBean);
	}
	
	@Override
	public Object invoke(Object module) {
		// Any argument that is not an n.e.c.l.a fails this cast with a ClassCastException before
		// declareModule runs.
		this.declareModule((n.e.c.l.a) module);
		return Unit.INSTANCE;
	}
	
}
