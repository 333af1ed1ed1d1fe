/*
 * Defers creation of a ResetPasswordViewModel until invoke runs. It passes the captured fragment,
 * qualifier, state, owner and parameters suppliers, plus the Kotlin class of
 * ResetPasswordViewModel, to n.e.b.a.f.a.b.a and returns its result.
 */
package cz.talsator.annie2.resetPassword;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class ResetPasswordViewModelLazy extends Lambda<ViewModel> implements Function0<ViewModel> {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 state;
    final Function0 owner;
    final Function0 parameters;

    @Override
    public final ViewModel invoke() {
        // Only the class token differs from KoinSharedViewModelLazy, which sends the same five
        // inputs but requests LoadingViewModel.
        return n.e.b.a.f.a.b.a(this.fragment, this.qualifier, this.state, this.owner, Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class), this.parameters);
    }

    public ResetPasswordViewModelLazy(Fragment fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }
}
