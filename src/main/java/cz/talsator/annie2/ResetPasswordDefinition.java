/*
 * Koin definition body that builds a ResetPasswordViewModel from one dependency, the h1 bound
 * under the Annie2RestApi type qualifier. Each invoke repeats the lookup, and the ParametersHolder
 * is null-checked but never read.
 */
package cz.talsator.annie2;

import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.resetPassword.ResetPasswordViewModel;

import kotlinx.coroutines.h1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.TypeQualifier;

import org.koin.core.scope.Scope;

final class ResetPasswordDefinition extends Lambda<ResetPasswordViewModel>
      implements Function2<Scope, ParametersHolder, ResetPasswordViewModel> {
   public static final ResetPasswordDefinition INSTANCE = new ResetPasswordDefinition();

   ResetPasswordDefinition() {
      super(2);
   }

   @Override
   public final ResetPasswordViewModel invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      KClass<?> restApiClass = Reflection.getOrCreateKotlinClass(Annie2RestApi.class);
      // The login and account definitions use the same qualifier, so they all resolve the same h1
      // definition. If it is missing, get throws and no view model is created.
      TypeQualifier restApiQualifier = new TypeQualifier(restApiClass);
      h1 restApi = (h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), restApiQualifier, null);
      return new ResetPasswordViewModel(restApi);
   }
}
