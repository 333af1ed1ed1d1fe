/*
 * Zero-argument function that looks up the stored fragment's host activity each time it is
 * invoked. It passes that activity as both arguments to the a method of the static field
 * n.e.b.a.b.c and returns the result. Invoking it before the fragment is attached makes
 * requireActivity throw IllegalStateException.
 */
package cz.talsator.annie2.account;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.n0.c.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.n0.d.Lambda;

public final class ActivityScopeProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final Fragment fragment;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a registry = n.e.b.a.b.c;
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return registry.a(activity, this.fragment.requireActivity());
    }

    public ActivityScopeProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
