/*
 * Zero-argument function with the same body as SharedUserViewModelLazy. It stores a fragment, a
 * qualifier and state, owner and parameters functions, and on each invoke passes them with
 * UserViewModel.class to the static n.e.b.a.f.a.b.a, returning the resulting ViewModel. Nothing is
 * cached here, so each invoke repeats the lookup call.
 */
package cz.talsator.annie2.account;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;
import kotlin.n0.d.Reflection;

import n.e.c.n.Qualifier;

public final class SharedUserViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;

    final Qualifier qualifier;

    final Function0 state;

    final Function0 owner;

    final Function0 parameters;

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        return n.e.b.a.f.a.b.a(fragment, this.qualifier, this.state, this.owner, Reflection.b(UserViewModel.class), this.parameters);
    }

    public SharedUserViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }
}
