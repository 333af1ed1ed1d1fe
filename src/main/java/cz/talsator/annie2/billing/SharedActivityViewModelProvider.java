/*
 * Builds an n.e.b.a.b for the activity that hosts the fragment, by calling a on the companion
 * n.e.b.a.b.c with that activity passed twice.
 */
package cz.talsator.annie2.billing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class SharedActivityViewModelProvider extends kotlin.n0.d.o_2<n.e.b.a.b> implements kotlin.n0.c.a<n.e.b.a.b> {
  final Fragment fragment;

  @Override
  public final n.e.b.a.b e() {
    n.e.b.a.a companion = n.e.b.a.b.c;
    // requireActivity throws IllegalStateException when the fragment is not attached, so e() must
    // only run while it is.
    FragmentActivity activity = this.fragment.requireActivity();
    return companion.a(activity, this.fragment.requireActivity());
  }

  public SharedActivityViewModelProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
