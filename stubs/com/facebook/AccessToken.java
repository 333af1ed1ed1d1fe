// Stand-in for Facebook login (see CallbackManager.java).
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Unlike the SDK's, this prints the token itself.
        return "AccessToken(" + token + ")";
    }
}
