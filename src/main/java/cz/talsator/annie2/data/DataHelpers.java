/*
 * Empty class with no members; the public marker constructor only delegates to the private one.
 */
package cz.talsator.annie2.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class DataHelpers {

    private DataHelpers() {}

    public DataHelpers(DefaultConstructorMarker marker) {
        this();
    }

}
