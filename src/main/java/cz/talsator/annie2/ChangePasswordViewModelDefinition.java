/*
 * Koin definition body that returns a new LoadingViewModel on every call and takes nothing from
 * the scope; both arguments are null-checked and then ignored.
 */
package cz.talsator.annie2;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;

final class ChangePasswordViewModelDefinition extends Lambda<LoadingViewModel>
      implements Function2<Scope, ParametersHolder, LoadingViewModel> {
   public static final ChangePasswordViewModelDefinition INSTANCE = new ChangePasswordViewModelDefinition();

   ChangePasswordViewModelDefinition() {
      super(2);
   }

   @Override
   public final LoadingViewModel invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // No lookup happens, so this succeeds even in a scope with no other bindings.
      return new LoadingViewModel();
   }
}
