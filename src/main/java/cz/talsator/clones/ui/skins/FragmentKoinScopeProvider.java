/*
 * Supplies an n.e.b.a.b built from the activity that hosts the fragment, not from the fragment
 * itself. That activity is passed twice to a on n.e.b.a.b.c.
 */
package cz.talsator.clones.ui.skins;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentKoinScopeProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {

   final Fragment fragment;

   @Override
   public final n.e.b.a.b invoke() {
      n.e.b.a.a companion = n.e.b.a.b.c;
      // requireActivity throws IllegalStateException when the fragment is not attached, so invoke
      // must run only while it is attached.
      FragmentActivity activity = this.fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      return companion.a(activity, this.fragment.requireActivity());
   }

   public FragmentKoinScopeProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
