/*
 * Supplies, on each invoke, a Koin ViewModelOwner built from the held fragment, which is passed as
 * both arguments of ViewModelOwner.from, so the fragment alone scopes the resulting ViewModel.
 */
package cz.talsator.annie2.resetPassword;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class FragmentViewModelLazy extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final Fragment fragment;

    @Override
    public final ViewModelOwner invoke() {
        ViewModelOwner.Companion companion = ViewModelOwner.Companion;
        Fragment fragment = this.fragment;
        return companion.from(fragment, fragment);
    }

    public FragmentViewModelLazy(Fragment fragment) {
        // Arity 0 matches invoke taking no arguments.
        super(0);
        this.fragment = fragment;
    }
}
