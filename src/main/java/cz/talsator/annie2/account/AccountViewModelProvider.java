/*
 * Deferred supplier of a PasswordViewModel for a fragment. It captures the fragment, a qualifier,
 * a state supplier, an owner supplier and a parameter supplier. When invoked, it passes them with
 * the PasswordViewModel class to a static helper that returns the ViewModel. Nothing is resolved
 * before invoke, so the fragment must be usable when invoke runs, not when the supplier is built.
 */
package cz.talsator.annie2.account;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class AccountViewModelProvider extends Lambda implements Function0 {
   final Fragment $this_viewModel;
   final Function0 $owner;
   final Function0 $parameters;
   final Qualifier $qualifier;
   final Function0 $state;

   public AccountViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
      super(0);
      this.$this_viewModel = fragment;
      this.$qualifier = qualifier;
      this.$state = state;
      this.$owner = owner;
      this.$parameters = parameters;
   }

   @Override
   public final ViewModel invoke() {
      Fragment fragment = this.$this_viewModel;
      Qualifier qualifier = this.$qualifier;
      Function0 state = this.$state;
      Function0 owner = this.$owner;
      Function0 parameters = this.$parameters;
      return n.e.b.a.f.a.b.a(fragment, qualifier, state, owner, Reflection.getOrCreateKotlinClass(PasswordViewModel.class), parameters);
   }
}
