/*
 * On invoke, produces an n.e.b.a.b value by calling a on the n.e.b.a.b.c factory, passing the
 * fragment's host activity as both arguments.
 */
package cz.talsator.clones.ui.parent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SharedViewModelLambda extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
	final Fragment fragment;

	public SharedViewModelLambda(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final n.e.b.a.b invoke() {
		n.e.b.a.a factory = n.e.b.a.b.c;
		// requireActivity throws IllegalStateException when the fragment is not attached, so
		// invoke must run only while the fragment has an activity.
		FragmentActivity activity = this.fragment.requireActivity();
		Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
		n.e.b.a.b owner = factory.a(activity, this.fragment.requireActivity());
		return owner;
	}
}
