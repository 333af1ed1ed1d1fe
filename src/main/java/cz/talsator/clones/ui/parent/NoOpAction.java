/*
 * Zero-argument function that has no effect and returns Unit, for places that require a Function0
 * but need no action.
 */
package cz.talsator.clones.ui.parent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Action that does nothing.
 */
final class NoOpAction extends Lambda implements Function0 {
    /**
     * Holds no state, so the single instance can be shared.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    NoOpAction() {
        super(0);
    }

    public final void noOp() {
    }
}
