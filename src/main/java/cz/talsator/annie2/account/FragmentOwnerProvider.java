/*
 * On each invoke, passes the captured fragment to ViewModelOwner.from as both arguments. View
 * models resolved through this owner therefore live in the fragment's own store and are not shared
 * with its activity.
 */
package cz.talsator.annie2.account;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

// Supplies the fragment itself as view model owner.
public final class FragmentOwnerProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
   final Fragment $this_viewModel;

   public FragmentOwnerProvider(Fragment fragment) {
      super(0);
      this.$this_viewModel = fragment;
   }

   @Override
   public final ViewModelOwner invoke() {
      ViewModelOwner.Companion companion = ViewModelOwner.Companion;
      Fragment fragment = this.$this_viewModel;
      return companion.from(fragment, fragment);
   }
}
