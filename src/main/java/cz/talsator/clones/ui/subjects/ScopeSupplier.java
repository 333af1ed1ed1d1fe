/*
 * Zero-argument function that, on each invoke, calls method a on the object held in n.e.b.a.b.c,
 * passing the fragment's host activity as both arguments, and returns the result. requireActivity
 * throws IllegalStateException if the fragment is not attached.
 */
package cz.talsator.clones.ui.subjects;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScopeSupplier extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final Fragment fragment;

    public ScopeSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a ownerFactory = n.e.b.a.b.c;
        FragmentActivity activity = this.fragment.requireActivity();
        return ownerFactory.a(activity, this.fragment.requireActivity());
    }
}
