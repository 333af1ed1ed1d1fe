/*
 * Each invoke passes the held fragment as both arguments of the a method on the static c field and
 * returns the n.e.b.a.b it gives, as the create-code provider does.
 */
package cz.talsator.clones.ui.pairing;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PairingScopeProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {

  final Fragment fragment;

  public PairingScopeProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final n.e.b.a.b invoke() {
    n.e.b.a.a companion = n.e.b.a.b.c;
    Fragment owner = this.fragment;
    return companion.a(owner, owner);
  }
}
