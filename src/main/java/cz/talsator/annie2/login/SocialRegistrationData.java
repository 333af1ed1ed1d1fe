/*
 * An immutable value in the SocialRegistrationState hierarchy that carries the email, token and
 * LoginMethod of a social sign-up. The constructor rejects null for each of the three. equals,
 * hashCode and toString are defined over exactly these fields, so instances with equal fields
 * compare equal and hash alike.
 */
package cz.talsator.annie2.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SocialRegistrationData extends SocialRegistrationState {
    private final String email;
    private final String token;
    private final LoginMethod method;

    public SocialRegistrationData(String email, String token, LoginMethod method) {
        super((DefaultConstructorMarker) null);
        // Each argument throws if null, so the three fields are set to non-null values.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(method, "method");
        this.email = email;
        this.token = token;
        this.method = method;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SocialRegistrationData) {
                SocialRegistrationData other = (SocialRegistrationData) obj;
                // Compares email, token and method in that order. Any mismatch returns false, and
                // the same reference or all three equal returns true.
                if (!Intrinsics.areEqual(this.email, other.email) || !Intrinsics.areEqual(this.token, other.token) || !Intrinsics.areEqual(this.method, other.method)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final String getEmail() {
        return this.email;
    }

    public final LoginMethod getMethod() {
        return this.method;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public int hashCode() {
        int emailHash;
        int tokenHash;
        String email = this.email;
        int methodHash = 0;
        if (email != null) {
            emailHash = email.hashCode();
        } else {
            emailHash = 0;
        }
        int result = emailHash * 31;
        String token = this.token;
        if (token != null) {
            tokenHash = token.hashCode();
        } else {
            tokenHash = 0;
        }
        // Combines the hashes as (emailHash*31 + tokenHash)*31 + methodHash, for example 1, 2 and
        // 3 give (31+2)*31+3 = 1026, and large values wrap in int arithmetic.
        int combined = (result + tokenHash) * 31;
        LoginMethod method = this.method;
        if (method != null) {
            // An enum's hashCode is identity-based, so this hash can differ between process runs
            // and should not be persisted.
            methodHash = method.hashCode();
        }
        return combined + methodHash;
    }

    @Override
    public String toString() {
        return "SocialRegistrationData(email=" + this.email + ", token=" + this.token + ", method=" + this.method + ")";
    }
}
