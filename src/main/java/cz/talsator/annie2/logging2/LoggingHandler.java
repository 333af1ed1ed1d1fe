package cz.talsator.annie2.logging2;

import j.a.b.g_2;
import j.a.b.j.e_2;
import j.a.b.j.f_2;
import j.a.b.j.h_2;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import q.a.d_2;

/**
 * Logs each broker event as one line built from the message's fields, with no other side effects.
 */
final class LoggingHandler extends g_2 {
	public LoggingHandler() {
	}

	@Override
	public void a(j.a.b.j.g_2 msg) {
		d_2.a(msg.a() + " subscribed " + msg.b());
	}
	
	@Override
	public void b(h_2 msg) {
		d_2.a(msg.a() + " unsubscribed " + msg.b());
	}
	
	@Override
	public void c(e_2 msg) {
		d_2.a(msg.a() + " disconnected");
	}
	
	@Override
	public void d(j.a.b.j.c_2 msg) {
		d_2.a(msg.a() + " connected");
	}
	
	@Override
	public void g(j.a.b.j.d_2 msg) {
		d_2.a(msg.a() + " lost");
	}
	
	@Override
	public void h(f_2 msg) {
		byte[] payload = msg.b().F();
		// Trailing zero bytes are dropped before the payload is decoded
		int index = ArraysKt.getLastIndex(payload);
		List<Byte> trimmed;
		while (true) {
			// An empty or all-zero payload decodes to an empty string.
			if (index < 0) {
				trimmed = CollectionsKt.emptyList();
				break;
			}
			if (payload[index] != (byte) 0) {
				// Keeps bytes 0..index, e.g. [104, 105, 0, 0] gives index 1 and keeps [104, 105].
				trimmed = ArraysKt.take(payload, index + 1);
				break;
			}
			index--;
		}
		// decodeToString reads UTF-8 and replaces malformed sequences instead of throwing.
		String text = StringsKt.decodeToString(CollectionsKt.toByteArray(trimmed));
		d_2.a(msg.a() + ": " + msg.c() + ": " + text);
	}
	
	@Override
	public String e() {
		return "LoggingHandler";
	}
}
