/*
 * An abstract base for registration states. Its constructor is private, and the public marker
 * constructor is the path subclasses such as SocialRegistrationData use.
 */
package cz.talsator.annie2.login;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SocialRegistrationState {
    private SocialRegistrationState() {
    }

    public SocialRegistrationState(DefaultConstructorMarker marker) {
        this();
    }
}
