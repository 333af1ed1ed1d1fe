/*
 * Stateless class; the marker-taking constructor only delegates to the private empty one.
 */
package cz.talsator.clones.ui;

import kotlin.n0.d.DefaultConstructorMarker;

final class SyntheticConstructorMarker {
    private SyntheticConstructorMarker() {
    }

    public /* synthetic */ SyntheticConstructorMarker(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
