/*
 * Function1 that narrows a number to a byte and offers it to a captured SendChannel, but only
 * while that channel's G() returns false.
 */
package cz.talsator.annie2.service;

import kotlinx.coroutines.channels.SendChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ByteOfferer extends Lambda implements Function1 {
    final SendChannel $actor$inlined;

    @Override
    public Object invoke(Object value) {
        // byteValue keeps the low 8 bits, so 300 becomes 44.
        offerByte(((Number) value).byteValue());
        return Unit.INSTANCE;
    }

    public final void offerByte(byte value) {
        // When G() returns true the value is dropped silently.
        if (!this.$actor$inlined.G()) {
            this.$actor$inlined.offer(value);
        }

    }

    ByteOfferer(SendChannel actor) {
        super(1);
        this.$actor$inlined = actor;
    }
}
