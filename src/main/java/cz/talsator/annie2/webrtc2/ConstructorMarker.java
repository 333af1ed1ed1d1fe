/*
 * Holds no state; the public constructor takes Kotlin's default-argument marker and delegates to
 * the private one.
 */
package cz.talsator.annie2.webrtc2;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class ConstructorMarker {
    private ConstructorMarker() {
    }

    public ConstructorMarker(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
