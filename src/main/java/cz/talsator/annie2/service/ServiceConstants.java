/*
 * Has no state; its public constructor ignores the marker argument and runs the private one.
 */
package cz.talsator.annie2.service;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class ServiceConstants {
    private ServiceConstants() {
    }

    public ServiceConstants(DefaultConstructorMarker marker) {
        this();
    }
}
