/*
 * A no-argument function that passes the fragment, the qualifier, three supplier functions and a
 * LoadingViewModel class reference from Reflection.b to n.e.b.a.f.a.b.a, and returns the ViewModel
 * it yields. All inputs are captured at construction, and every invoke makes a fresh call, because
 * no result is cached here.
 */
package cz.talsator.annie2.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import org.koin.core.qualifier.Qualifier;

import cz.talsator.annie2.LoadingViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SharedViewModelLazy extends Lambda implements Function0 {
    /**
     * These fields are stored unchanged and handed over on each invoke. The three Function0 values
     * are passed on as suppliers and are never invoked in this class.
     */
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 state;
    final Function0 owner;
    final Function0 parameters;

    public SharedViewModelLazy(Fragment fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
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
        // The only difference from ViewModelLazy is the class token: this one passes
        // LoadingViewModel, that one LoginViewModel.
        return n.e.b.a.f.a.b.a(fragment, qualifier, state, owner, Reflection.b(LoadingViewModel.class), parameters);
    }
}
