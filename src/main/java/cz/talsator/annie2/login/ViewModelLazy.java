/*
 * A no-argument function that passes the fragment, the qualifier, three supplier functions and a
 * LoginViewModel class reference from Reflection.b to n.e.b.a.f.a.b.a, and returns the ViewModel
 * it yields. Every invoke repeats that call with the inputs captured at construction.
 */
package cz.talsator.annie2.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLazy extends Lambda implements Function0 {
    /**
     * Stored unchanged for invoke. The Function0 fields are forwarded as suppliers and never
     * called in this class.
     */
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 state;
    final Function0 owner;
    final Function0 parameters;

    public ViewModelLazy(Fragment fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 state = this.state;
        Function0 owner = this.owner;
        Function0 parameters = this.parameters;
        // This mirrors SharedViewModelLazy except for the class token, which here is
        // LoginViewModel.
        return n.e.b.a.f.a.b.a(fragment, qualifier, state, owner, Reflection.b(LoginViewModel.class), parameters);
    }
}
