/*
 * Zero-argument function that captures a fragment, a qualifier and three Function0 values. On
 * every invoke it hands them, with UserViewModel.class passed through Reflection.b, to the static
 * n.e.b.a.f.a.b.a and returns the ViewModel from that call. It keeps no result of its own, so each
 * invoke repeats the call, and its body is the same as SharedUserViewModelProvider's.
 */
package cz.talsator.annie2.account;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;
import kotlin.n0.d.Reflection;

import n.e.c.n.Qualifier;

public final class SharedUserViewModelLazy extends Lambda implements Function0 {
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

    public SharedUserViewModelLazy(Fragment fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }
}
