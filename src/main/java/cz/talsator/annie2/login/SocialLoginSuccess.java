/*
 * State for a successful social login, carrying the User and the LoginMethod used, with value
 * equality over both fields.
 */
package cz.talsator.annie2.login;

import cz.talsator.annie2.rest.annie2.model.User;

import kotlin.jvm.internal.Intrinsics;

public final class SocialLoginSuccess extends SocialRegistrationState {
    private final User user;
    private final LoginMethod method;

    public SocialLoginSuccess(User user, LoginMethod method) {
        super(null);
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(method, "method");
        this.user = user;
        this.method = method;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SocialLoginSuccess) {
                SocialLoginSuccess that = (SocialLoginSuccess) other;
                // Equal only when other is a SocialLoginSuccess with an equal user and an equal
                // method; the same instance is equal before any field is compared.
                if (Intrinsics.areEqual(this.user, that.user) && Intrinsics.areEqual(this.method, that.method)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        User user = this.user;
        int methodHash = 0;
        // The hash is 31 times the user hash plus the method hash, with 0 for a null field, built
        // from the same fields equals compares. For example, user hash 2 and method hash 5 give
        // 67.
        int userHash = (user != null ? user.hashCode() : 0) * 31;
        LoginMethod method = this.method;
        if (method != null) {
            methodHash = method.hashCode();
        }

        return userHash + methodHash;
    }

    @Override
    public String toString() {
        return "SocialLoginResult(user=" + this.user + ", method=" + this.method + ")";
    }
}
