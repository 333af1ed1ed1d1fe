/*
 * Result variant that keeps an arbitrary Throwable, which getThrowable returns unchanged.
 */
package cz.talsator.annie2.rest.result;

public final class UnknownError extends Result {
    private final Throwable throwable;

    public UnknownError(Throwable t) {
        this.throwable = t;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }
}
