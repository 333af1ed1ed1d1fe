/*
 * A zero-argument function like FragmentViewModelInitializer, except that it passes the fragment's
 * host activity in both argument positions to a on n.e.b.a.b.c instead of the fragment itself.
 */
package cz.talsator.annie2.register;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedViewModelInitializer extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final Fragment fragment;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a ownerCompanion = n.e.b.a.b.c;
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run only while an activity is attached.
        FragmentActivity activity = this.fragment.requireActivity();
        return ownerCompanion.a(activity, this.fragment.requireActivity());
    }

    public SharedViewModelInitializer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
