/*
 * A single shared no-op callback for places that require a Function0 but need nothing done. invoke
 * runs the empty run and returns Unit.
 */
package cz.talsator.clones.ui.start;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    EmptyCallback() {
        super(0);
    }

    public final void run() {
    }
}
