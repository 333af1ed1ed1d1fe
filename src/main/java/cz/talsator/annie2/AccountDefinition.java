/*
 * Koin definition body that builds a PasswordViewModel. It is one shared instance of a
 * two-argument function, which Koin calls with the resolving scope and the call's parameters. Each
 * invoke looks up four dependencies in that scope and passes them to the constructor. The
 * ParametersHolder is only null-checked.
 */
package cz.talsator.annie2;

import android.app.Application;

import cz.talsator.annie2.account.PasswordViewModel;
import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.data.UserStateProvider;

import kotlinx.coroutines.h1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.TypeQualifier;

import org.koin.core.scope.Scope;

final class AccountDefinition extends Lambda<PasswordViewModel>
      implements Function2<Scope, ParametersHolder, PasswordViewModel> {
   public static final AccountDefinition INSTANCE = new AccountDefinition();

   AccountDefinition() {
      super(2);
   }

   @Override
   public final PasswordViewModel invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // The Application comes from a static helper that is given the scope, while the other three
      // dependencies come from scope.get.
      Application application = n.e.a.b.b.f_2.a($receiver);
      AccountManager accountManager = (AccountManager) $receiver.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
      KClass<?> restApiClass = Reflection.getOrCreateKotlinClass(Annie2RestApi.class);
      // Only the h1 binding registered under the Annie2RestApi type qualifier matches here. An
      // unqualified h1 is not considered, and if no matching binding exists, Koin's get throws.
      TypeQualifier restApiQualifier = new TypeQualifier(restApiClass);
      h1 restApi = (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), restApiQualifier, null);
      UserStateProvider userStateProvider = (UserStateProvider) $receiver.get(Reflection.getOrCreateKotlinClass(UserStateProvider.class), null, null);
      return new PasswordViewModel(application, accountManager, restApi, userStateProvider);
   }
}
