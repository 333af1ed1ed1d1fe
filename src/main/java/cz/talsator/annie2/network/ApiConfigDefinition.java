package cz.talsator.annie2.network;

import cz.talsator.annie2.storage.SecureStorage;
import cz.talsator.annie2.rest.oauth.AuthInterceptor;
import cz.talsator.annie2.rest.oauth.HeaderProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

final class ApiConfigDefinition extends Lambda<HeaderProvider>
        implements Function2<Scope, n.e.c.m.a, HeaderProvider> {
    public static final ApiConfigDefinition INSTANCE = new ApiConfigDefinition();

    @Override
    public final HeaderProvider invoke(Scope $receiver, n.e.c.m.a it) {
        // An AuthInterceptor is built although the declared type is HeaderProvider. The mask value
        // 4 leaves its third constructor argument at its default, and the trailing null is the
        // marker.
        return new AuthInterceptor($receiver.n("apiKey"),
                (SecureStorage) $receiver.j(Reflection.getOrCreateKotlinClass(SecureStorage.class), null, null), null, 4,
                null);
    }

    ApiConfigDefinition() {
        super(2);
    }
}
