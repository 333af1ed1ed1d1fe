/*
 * Stateless holder whose public constructor takes a Kotlin DefaultConstructorMarker and delegates
 * to the private no-argument constructor.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class PrivateCtorMarker {

    private PrivateCtorMarker() { }

    public PrivateCtorMarker(DefaultConstructorMarker marker) {
        this();
    }
}
