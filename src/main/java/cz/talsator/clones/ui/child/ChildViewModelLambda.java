/*
 * Zero-argument function that obtains a ChildViewModel for a ComponentActivity. It forwards the
 * activity, qualifier, state and owner functions, the ChildViewModel class reference and the
 * parameters function to a single static helper. All inputs except the class reference are
 * captured once, so every call repeats the same request.
 */
package cz.talsator.clones.ui.child;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;
import kotlin.n0.d.Reflection;

import n.e.c.n.Qualifier;

public final class ChildViewModelLambda extends Lambda implements Function0 {
    final /* synthetic */ ComponentActivity activity;
    final /* synthetic */ Function0 owner;
    final /* synthetic */ Function0 parameters;
    final /* synthetic */ Qualifier qualifier;
    final /* synthetic */ Function0 state;

    @Override
    public final ViewModel e() {
        // Same helper and argument order as the other activity-based view-model lambdas; only the
        // class reference differs.
        return n.e.b.a.f.a.a.a(this.activity, this.qualifier, this.state, this.owner, Reflection.b(ChildViewModel.class), this.parameters);
    }

    public ChildViewModelLambda(ComponentActivity $receiver, Qualifier $qualifier, Function0 $state, Function0 $owner, Function0 $parameters) {
        super(0);
        this.activity = $receiver;
        this.qualifier = $qualifier;
        this.state = $state;
        this.owner = $owner;
        this.parameters = $parameters;
    }
}
