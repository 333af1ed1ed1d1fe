/*
 * Default primary level listener for AudioLevelMeter. invoke unboxes its argument as a byte,
 * accept ignores it, and Unit is returned, so calls before a real listener is set do nothing.
 */
package cz.talsator.annie2.webrtc2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpPrimaryLevelListener extends Lambda implements Function1 {
    public static final NoOpPrimaryLevelListener INSTANCE = new NoOpPrimaryLevelListener();

    NoOpPrimaryLevelListener() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        accept(((Number) o).byteValue());
        return Unit.INSTANCE;
    }

    public final void accept(byte b) {
    }
}
