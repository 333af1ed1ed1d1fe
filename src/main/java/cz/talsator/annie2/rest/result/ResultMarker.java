package cz.talsator.annie2.rest.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Root of the result hierarchy; subclasses reach it only through the marker constructor.
 */
public abstract class ResultMarker {
    private ResultMarker() {
    }

    // Lets subclasses reach the private constructor.
    public ResultMarker(DefaultConstructorMarker marker) {
        this();
    }
}
