/*
 * Builds an n.e.b.a.b by calling a on the companion n.e.b.a.b.c with the fragment itself passed as
 * both arguments, without needing an attached activity.
 */
package cz.talsator.annie2.billing;

import androidx.fragment.app.Fragment;

public final class FragmentViewModelProvider extends kotlin.n0.d.o_2<n.e.b.a.b> implements kotlin.n0.c.a<n.e.b.a.b> {
  final Fragment fragment;

  @Override
  public final n.e.b.a.b e() {
    n.e.b.a.a companion = n.e.b.a.b.c;
    Fragment fragment2 = this.fragment;
    return companion.a(fragment2, fragment2);
  }

  public FragmentViewModelProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
