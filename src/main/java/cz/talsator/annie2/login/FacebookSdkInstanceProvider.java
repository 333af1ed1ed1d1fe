/*
 * A stateless no-argument function that returns the result of com.facebook.m_2.a() typed as
 * com.facebook.n_2, for use wherever a Function0 is expected.
 */
package cz.talsator.annie2.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FacebookSdkInstanceProvider extends Lambda<com.facebook.n_2> implements Function0<com.facebook.n_2> {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final FacebookSdkInstanceProvider INSTANCE = new FacebookSdkInstanceProvider();

    FacebookSdkInstanceProvider() {
        super(0);
    }

    @Override
    public final com.facebook.n_2 invoke() {
        return com.facebook.m_2.a();
    }
}
