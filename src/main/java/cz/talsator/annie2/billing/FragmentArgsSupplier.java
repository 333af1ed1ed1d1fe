/*
 * Returns the fragment's arguments Bundle from e() and fails fast with an IllegalStateException
 * naming the fragment when none were set, so callers never receive null.
 */
package cz.talsator.annie2.billing;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class FragmentArgsSupplier extends kotlin.n0.d.o_2<Bundle> implements kotlin.n0.c.a<Bundle> {
  final Fragment fragment;

  @Override
  public final Bundle e() {
    Bundle a = this.fragment.getArguments();
    if (a != null) {
      return a;
    }
    throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
  }

  public FragmentArgsSupplier(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
