/*
 * Supplier that, on each invoke, passes the fragment's host activity twice to the a method of
 * n.e.b.a.b.c and returns its n.e.b.a.b result.
 */
package cz.talsator.clones.ui.subjects;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SharedViewModelStoreProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
   final Fragment fragment;

   @Override
   public final n.e.b.a.b invoke() {
      n.e.b.a.a companion = n.e.b.a.b.c;
      // requireActivity throws IllegalStateException when the fragment is not attached, so invoke
      // must only run while a host activity exists.
      FragmentActivity activity = this.fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      return companion.a(activity, this.fragment.requireActivity());
   }

   public SharedViewModelStoreProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
