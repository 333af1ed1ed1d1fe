/*
 * Holds no state and no behaviour; it can only be constructed through its private constructor or
 * the marker overload.
 */
package cz.talsator.clones.ui.pairing;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class CreateCodeFragmentNoInstances {
    private CreateCodeFragmentNoInstances() {
    }

    public /* synthetic */ CreateCodeFragmentNoInstances(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
