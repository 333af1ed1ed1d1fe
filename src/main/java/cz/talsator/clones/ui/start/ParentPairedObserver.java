/*
 * Reacts to a Boolean pairing flag on behalf of StartFragment. On true, it sets the fragment's
 * loading state and hands a ResetLoadingCoroutine, scoped to the fragment's view lifecycle, to
 * BuildersKt.d. It then passes the key with FALSE to the v0 object's e. False values are ignored,
 * so clearing the flag does not run the work twice.
 */
package cz.talsator.clones.ui.start;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.v0;
import cz.talsator.clones.support.FragmentUiKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

// Handles the "nancyParentPaired" flag and resets it once handled.
final class ParentPairedObserver<T> implements Observer<Boolean> {
   final StartFragment fragment;
   final v0 viewModel;

   ParentPairedObserver(v0 viewModel, StartFragment fragment) {
      this.viewModel = viewModel;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Boolean paired) {
      // A null emission throws a NullPointerException here rather than counting as false.
      Intrinsics.checkNotNullExpressionValue(paired, "it");
      if (paired.booleanValue()) {
         FragmentUiKt.setLoading(this.fragment, true);
         // getViewLifecycleOwner throws IllegalStateException if the fragment's view is absent, so
         // a true value must only arrive while the view exists.
         LifecycleOwner owner = this.fragment.getViewLifecycleOwner();
         Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
         BuildersKt.d(LifecycleOwnerKt.getLifecycleScope(owner), null, null, new ResetLoadingCoroutine(this, null), 3, null);
         this.viewModel.e("nancyParentPaired", Boolean.FALSE);
      }

   }
}
