/*
 * Produces a Koin ViewModelOwner taken from the fragment's host activity, so view models resolved
 * through it belong to the activity's store rather than to the fragment's own.
 */
package cz.talsator.clones.ui.subjects;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class ActivityScopeSupplier extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final Fragment fragment;

    public ActivityScopeSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelOwner invoke() {
        ViewModelOwner.Companion companion = ViewModelOwner.Companion;
        FragmentActivity activity = this.fragment.q3();
        Intrinsics.d(activity, "requireActivity()");
        // Both arguments of ViewModelOwner.from are the activity returned by q3(); the second
        // comes from calling q3() again rather than from the local.
        return companion.from(activity, this.fragment.q3());
    }
}
