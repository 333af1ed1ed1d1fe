/*
 * Empty class whose public constructor only forwards a DefaultConstructorMarker call to the
 * private one.
 */
package cz.talsator.annie2.cache;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class HelperMarker {
    private HelperMarker() {}

    public HelperMarker(DefaultConstructorMarker marker) {
        this();
    }
}
