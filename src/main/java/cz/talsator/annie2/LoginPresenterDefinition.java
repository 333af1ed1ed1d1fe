/*
 * Koin definition body that assembles a LoginViewModel2 from four scope lookups, made afresh on
 * each invoke. It uses the AccountManager, the h1 bound under the Annie2RestApi type qualifier,
 * SecureStorage and the Converter named "RestErrorToMessage". The ParametersHolder is only
 * null-checked, so callers cannot supply any of these values.
 */
package cz.talsator.annie2;

import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.login.LoginViewModel2;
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

final class LoginPresenterDefinition extends Lambda<LoginViewModel2>
      implements Function2<Scope, ParametersHolder, LoginViewModel2> {
   public static final LoginPresenterDefinition INSTANCE = new LoginPresenterDefinition();

   LoginPresenterDefinition() {
      super(2);
   }

   @Override
   public final LoginViewModel2 invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      AccountManager accountManager = (AccountManager) $receiver.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
      KClass<?> restApiClass = Reflection.getOrCreateKotlinClass(Annie2RestApi.class);
      // A TypeQualifier keyed by Annie2RestApi selects one h1 binding; without it, the unqualified
      // h1 definition would be requested instead.
      TypeQualifier restApiQualifier = new TypeQualifier(restApiClass);
      h1 restApi = (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), restApiQualifier, null);
      SecureStorage secureStorage = (SecureStorage) $receiver.get(Reflection.getOrCreateKotlinClass(SecureStorage.class), null, null);
      // The name must match the Converter's registration exactly. A misspelled or absent name
      // makes get throw when this definition runs.
      StringQualifier errorQualifier = QualifierKt.named("RestErrorToMessage");
      Converter errorConverter = (Converter) $receiver.get(Reflection.getOrCreateKotlinClass(Converter.class), errorQualifier, null);
      // The argument order follows the LoginViewModel2 constructor, which takes the AccountManager
      // first.
      return new LoginViewModel2(accountManager, restApi, secureStorage, errorConverter);
   }
}
