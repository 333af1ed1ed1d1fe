package cz.talsator.annie2.rest.oauth;

import okhttp3.Authenticator;
import okhttp3.Interceptor;

/**
 * Single type bound in the REST module; it joins Authenticator and Interceptor and adds no members.
 */
public interface HeaderProvider extends Authenticator, Interceptor {}
