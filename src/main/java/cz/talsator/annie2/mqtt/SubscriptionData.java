/*
 * Pairs a suspend listener for MessageResponse values with an n.a.a.b.a.b history, and compares,
 * hashes and prints by both fields. The second constructor takes a mask and, when bit value 2 is
 * set, creates the history with new n.a.a.b.a.b(10).
 */
package cz.talsator.annie2.mqtt;

import cz.talsator.annie2.messaging.model.MessageResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionData {
	
	private final Function2<MessageResponse, Continuation<? super Unit>, Object> listener;
	private final n.a.a.b.a.b<MessageResponse> history;
	
	public SubscriptionData(Function2<? super MessageResponse, ? super Continuation<? super Unit>, ? extends Object> listener,
			n.a.a.b.a.b<MessageResponse> history) {
		super();
		// The double cast only changes the generic view of the same object, from the wildcard type
		// to the field's exact type; no check is made at run time.
		this.listener = (Function2<MessageResponse, Continuation<? super Unit>, Object>) (Function2) listener;
		this.history = history;
	}
	
	public final n.a.a.b.a.b<MessageResponse> getHistory() {
		return this.history;
	}
	
	public final Function2<MessageResponse, Continuation<? super Unit>, Object> getListener() {
		return this.listener;
	}
	
	// Default-argument constructor: an omitted history becomes a buffer of size 10
	public SubscriptionData(Function2 listener, n.a.a.b.a.b history, int mask, DefaultConstructorMarker marker) {
		// Example: mask 2 or 3 replaces history with a new instance, while mask 0 or 1 keeps the
		// passed history, even when it is null. Bit value 1 has no effect here.
		this(listener, (mask & 2) != 0 ? new n.a.a.b.a.b(10) : history);
	}
	
	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof SubscriptionData) {
				SubscriptionData data = (SubscriptionData) other;
				// Unless the listener's class overrides equals, two instances are equal only when
				// they hold the same listener object.
				return Intrinsics.areEqual(this.listener, data.listener) && Intrinsics.areEqual(this.history, data.history);
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	
	@Override
	public int hashCode() {
		Function2 listener = this.listener;
		int result = (listener != null ? listener.hashCode() : 0) * 31;
		n.a.a.b.a.b<MessageResponse> history = this.history;
		return result + (history != null ? history.hashCode() : 0);
	}
	
	@Override
	public String toString() {
		return "SubscriptionData(listener=" + this.listener + ", history=" + this.history + ")";
	}
}
