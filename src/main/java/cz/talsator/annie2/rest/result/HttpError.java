/*
 * Result variant that carries an HTTP status code, readable through getCode.
 */
package cz.talsator.annie2.rest.result;

public final class HttpError extends Result {
    private final int code;

    public HttpError(int code, String body) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
