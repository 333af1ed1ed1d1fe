/*
 * Koin definition body that creates a LoginViewModel from five scope lookups: the Application, the
 * h1 bound under the Annie2RestApi type qualifier, the AccountManager, SecureStorage and the
 * Converter named "RestErrorToMessage". Each invoke repeats every lookup, and the ParametersHolder
 * is only null-checked. It differs from the LoginViewModel2 definition in two ways: it adds the
 * Application, and it passes the h1 before the AccountManager.
 */
package cz.talsator.annie2;

import android.app.Application;

import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.login.LoginViewModel;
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

final class LoginViewModelDefinition extends Lambda<LoginViewModel>
      implements Function2<Scope, ParametersHolder, LoginViewModel> {
   public static final LoginViewModelDefinition INSTANCE = new LoginViewModelDefinition();

   LoginViewModelDefinition() {
      super(2);
   }

   @Override
   public final LoginViewModel invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // The Application is resolved here by a plain scope.get, so an Application binding must
      // exist in the Koin graph or this call throws.
      Application application = (Application) $receiver.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
      KClass<?> restApiClass = Reflection.getOrCreateKotlinClass(Annie2RestApi.class);
      TypeQualifier restApiQualifier = new TypeQualifier(restApiClass);
      h1 restApi = (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), restApiQualifier, null);
      AccountManager accountManager = (AccountManager) $receiver.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
      SecureStorage secureStorage = (SecureStorage) $receiver.get(Reflection.getOrCreateKotlinClass(SecureStorage.class), null, null);
      // The login and register definitions use this same qualifier name, so they all resolve the
      // same Converter definition.
      StringQualifier errorQualifier = QualifierKt.named("RestErrorToMessage");
      Converter errorConverter = (Converter) $receiver.get(Reflection.getOrCreateKotlinClass(Converter.class), errorQualifier, null);
      return new LoginViewModel(application, restApi, accountManager, secureStorage, errorConverter);
   }
}
