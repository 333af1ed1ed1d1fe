/*
 * Empty holder with a private constructor; the public one only takes a DefaultConstructorMarker
 * and delegates to it.
 */
package cz.talsator.clones.helpers;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
        this();
    }
}
