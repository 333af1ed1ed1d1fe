/*
 * Result variant that wraps an IOException, which getException returns unchanged.
 */
package cz.talsator.annie2.rest.result;

import java.io.IOException;

public final class NetworkError extends Result {
    private final IOException exception;

    public NetworkError(IOException e) {
        this.exception = e;
    }

    public final IOException getException() {
        return this.exception;
    }
}
