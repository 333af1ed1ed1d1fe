/*
 * Koin definition that supplies a HeaderProvider built from the apiKey property, the scope's
 * SecureStorage and the shared default dispatcher.
 */
package cz.talsator.annie2.network;

import cz.talsator.annie2.coroutines.AppDispatchers;
import cz.talsator.annie2.storage.SecureStorage;
import cz.talsator.annie2.rest.oauth.AuthInterceptor;
import cz.talsator.annie2.rest.oauth.HeaderProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ApiConfigDefinition extends Lambda<HeaderProvider>
        implements Function2<Scope, DefinitionParameters, HeaderProvider> {
    public static final ApiConfigDefinition INSTANCE = new ApiConfigDefinition();

    /**
     * getProperty has no null fallback, unlike the getPropertyOrNull calls in the header
     * interceptors, so a missing apiKey makes Koin throw while resolving. SecureStorage is looked
     * up with no qualifier and no parameters.
     */
    @Override
    public final HeaderProvider invoke(Scope $receiver, DefinitionParameters it) {
        // An AuthInterceptor is built although the declared type is HeaderProvider. Its third
        // constructor argument is the shared default dispatcher.
        return new AuthInterceptor($receiver.getProperty("apiKey"),
                (SecureStorage) $receiver.get(Reflection.getOrCreateKotlinClass(SecureStorage.class), null, null),
                AppDispatchers.INSTANCE.getDefaultDispatcher());
    }

    ApiConfigDefinition() {
        super(2);
    }
}
