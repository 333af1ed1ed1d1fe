/*
 * Stateless Result variant with one shared INSTANCE, since its constructor is private.
 */
package cz.talsator.annie2.rest.result;

public final class Idle extends Result {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
    }
}
