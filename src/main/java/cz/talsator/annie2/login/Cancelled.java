/*
 * Singleton state for a social registration that was cancelled; it carries no data.
 */
package cz.talsator.annie2.login;

public final class Cancelled extends SocialRegistrationState {
    public static final Cancelled INSTANCE = new Cancelled();

    private Cancelled() {
        super(null);
    }
}
