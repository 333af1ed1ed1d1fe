/*
 * Yields an n.e.b.a.b for a Fragment on each invoke by passing its host FragmentActivity, never
 * the fragment itself, to n.e.b.a.b.c.a.
 */
package cz.talsator.clones.ui.parent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the hosting activity as owner of a shared view model.
 */
public final class SharedViewModelScopeProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final Fragment fragment;

    public SharedViewModelScopeProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a factory = n.e.b.a.b.c;
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // must run while it is attached.
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return factory.a(activity, this.fragment.requireActivity());
    }
}
