/*
 * Koin definition body that builds a DevicesCountProvider from four scope lookups: the h1 bound
 * under the Annie2RestApi type qualifier, SecureStorage, the AccountManager and the Converter
 * named "RestErrorToMessage". Every invoke performs the lookups again, and the ParametersHolder is
 * only null-checked. The order of the lookups does not change the result, but the constructor
 * order matters: restApi, secureStorage, accountManager, errorConverter.
 */
package cz.talsator.annie2;

import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.register.DevicesCountProvider;
import cz.talsator.annie2.storage.SecureStorage;
import cz.talsator.annie2.types.Converter;

import kotlinx.coroutines.h1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.qualifier.TypeQualifier;

import org.koin.core.scope.Scope;

final class RegisterDefinition extends Lambda<DevicesCountProvider>
      implements Function2<Scope, ParametersHolder, DevicesCountProvider> {
   public static final RegisterDefinition INSTANCE = new RegisterDefinition();

   RegisterDefinition() {
      super(2);
   }

   @Override
   public final DevicesCountProvider invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      KClass<?> restApiClass = Reflection.getOrCreateKotlinClass(Annie2RestApi.class);
      // The type qualifier, not the h1 class alone, selects the binding, so an unqualified h1 in
      // the graph is not used.
      TypeQualifier restApiQualifier = new TypeQualifier(restApiClass);
      h1 restApi = (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), restApiQualifier, null);
      SecureStorage secureStorage = (SecureStorage) $receiver.get(Reflection.getOrCreateKotlinClass(SecureStorage.class), null, null);
      AccountManager accountManager = (AccountManager) $receiver.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
      // A Converter registered under any other name is ignored. If none carries this name, get
      // throws and the provider is not built.
      StringQualifier errorQualifier = QualifierKt.named("RestErrorToMessage");
      Converter errorConverter = (Converter) $receiver.get(Reflection.getOrCreateKotlinClass(Converter.class), errorQualifier, null);
      return new DevicesCountProvider(restApi, secureStorage, accountManager, errorConverter);
   }
}
