/*
 * Supplies a BillingViewModel for a fragment on demand: the constructor only stores the fragment,
 * qualifier, state, owner and parameters, and e() hands all five, with that Kotlin class, to
 * n.e.b.a.f.a.b.a.
 */
package cz.talsator.annie2.billing;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

public final class TrialViewModelLazy extends kotlin.n0.d.o_2 implements kotlin.n0.c.a {
  final Fragment fragment;
  final kotlin.n0.c.a owner;
  final kotlin.n0.c.a parameters;
  final n.e.c.n.a qualifier;
  final kotlin.n0.c.a state;

  @Override
  public final ViewModel e() {
    Fragment fragment = this.fragment;
    // Each call repeats the lookup, because this class keeps no result of its own, so any caching
    // must happen in the caller or in the called code.
    return n.e.b.a.f.a.b.a(fragment, this.qualifier, this.state, this.owner, kotlin.n0.d.d0.b(cz.talsator.annie2.billing.BillingViewModel.class), this.parameters);
  }

  public TrialViewModelLazy(Fragment fragment, n.e.c.n.a qualifier, kotlin.n0.c.a state, kotlin.n0.c.a owner, kotlin.n0.c.a parameters) {
    super(0);
    this.fragment = fragment;
    this.qualifier = qualifier;
    this.state = state;
    this.owner = owner;
    this.parameters = parameters;
  }
}
