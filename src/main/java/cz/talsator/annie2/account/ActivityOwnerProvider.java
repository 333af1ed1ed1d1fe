/*
 * Owner supplier for view models held by a fragment's activity. Each invoke reads the activity
 * again and passes it to ViewModelOwner.from as both the store owner and the second argument. A
 * view model resolved through this owner is therefore tied to the activity's store, not the
 * fragment's.
 */
package cz.talsator.annie2.account;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

// Supplies the hosting activity as view model owner.
public final class ActivityOwnerProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
   final Fragment $this_sharedViewModel;

   public ActivityOwnerProvider(Fragment fragment) {
      super(0);
      this.$this_sharedViewModel = fragment;
   }

   @Override
   public final ViewModelOwner invoke() {
      ViewModelOwner.Companion companion = ViewModelOwner.Companion;
      // requireActivity throws IllegalStateException when the fragment is not attached, so invoke
      // must run while it is attached.
      FragmentActivity activity = this.$this_sharedViewModel.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      return companion.from(activity, this.$this_sharedViewModel.requireActivity());
   }
}
