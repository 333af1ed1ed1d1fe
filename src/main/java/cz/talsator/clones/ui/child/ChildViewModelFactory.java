/*
 * A no-argument function object that produces the ChildViewModel. invoke passes the fragment,
 * qualifier, state, owner and parameters captured at construction, together with the
 * ChildViewModel class reference, to n.e.b.a.f.a.b.a and returns that call's result.
 */
package cz.talsator.clones.ui.child;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ChildViewModelFactory extends Lambda implements Function0 {
    final Fragment $this_sharedViewModel;
    final Function0 $owner;
    final Function0 $parameters;
    final n.e.c.n.a $qualifier;
    final Function0 $state;

    @Override
    public final ViewModel invoke() {
        return n.e.b.a.f.a.b.a(this.$this_sharedViewModel, this.$qualifier, this.$state, this.$owner, Reflection.b(ChildViewModel.class), this.$parameters);
    }

    public ChildViewModelFactory(Fragment fragment, n.e.c.n.a qualifier, Function0 state, Function0 owner, Function0 parameters) {
        // The 0 given to the Lambda base is the function's arity, matching invoke taking no
        // arguments.
        super(0);
        this.$this_sharedViewModel = fragment;
        this.$qualifier = qualifier;
        this.$state = state;
        this.$owner = owner;
        this.$parameters = parameters;
    }
}
