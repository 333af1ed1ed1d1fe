/*
 * Supplies a Koin ViewModelOwner built from the fragment's host activity rather than from the
 * fragment, so ViewModels obtained through it are tied to the activity instead of to this
 * fragment.
 */
package cz.talsator.annie2.resetPassword;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class SharedViewModelLazy extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final Fragment fragment;

    @Override
    public final ViewModelOwner invoke() {
        ViewModelOwner.Companion companion = ViewModelOwner.Companion;
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run only after attachment.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return companion.from(requireActivity, this.fragment.requireActivity());
    }

    public SharedViewModelLazy(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
