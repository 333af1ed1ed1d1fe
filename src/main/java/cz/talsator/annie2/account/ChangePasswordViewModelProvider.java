/*
 * Deferred supplier of a LoadingViewModel for a fragment. It keeps the fragment, qualifier, state,
 * owner and parameter values passed in. Only on invoke does it pass them, with the
 * LoadingViewModel class, to a static helper that returns the ViewModel. Whether the instance is
 * shared with other fragments depends on the owner supplier given, such as one that returns the
 * hosting activity.
 */
package cz.talsator.annie2.account;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import cz.talsator.annie2.LoadingViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class ChangePasswordViewModelProvider extends Lambda implements Function0 {
   final Fragment $this_sharedViewModel;
   final Function0 $owner;
   final Function0 $parameters;
   final Qualifier $qualifier;
   final Function0 $state;

   public ChangePasswordViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
      super(0);
      this.$this_sharedViewModel = fragment;
      this.$qualifier = qualifier;
      this.$state = state;
      this.$owner = owner;
      this.$parameters = parameters;
   }

   @Override
   public final ViewModel invoke() {
      Fragment fragment = this.$this_sharedViewModel;
      Qualifier qualifier = this.$qualifier;
      Function0 state = this.$state;
      Function0 owner = this.$owner;
      Function0 parameters = this.$parameters;
      return n.e.b.a.f.a.b.a(fragment, qualifier, state, owner, Reflection.getOrCreateKotlinClass(LoadingViewModel.class), parameters);
   }
}
