/*
 * Each invoke passes the fragment's host activity as both arguments of the a method on the static
 * c field; unlike the pairing providers, the fragment itself is not passed.
 */
package cz.talsator.clones.ui.parent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentScopeProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {

  final Fragment fragment;

  public ParentScopeProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final n.e.b.a.b invoke() {
    n.e.b.a.a companion = n.e.b.a.b.c;
    // requireActivity throws IllegalStateException if the fragment is not attached to an activity.
    FragmentActivity activity = this.fragment.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    return companion.a(activity, this.fragment.requireActivity());
  }
}
