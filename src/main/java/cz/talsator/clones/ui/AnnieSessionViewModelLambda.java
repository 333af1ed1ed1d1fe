/*
 * Zero-argument function that yields a LoadingViewModel for a ComponentActivity by forwarding its
 * captured inputs to one static helper. The activity, qualifier and the state, owner and
 * parameters functions are all fixed at construction. Every invocation therefore repeats the same
 * request with only the class reference added.
 */
package cz.talsator.clones.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import cz.talsator.annie2.LoadingViewModel;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;
import kotlin.n0.d.Reflection;

import n.e.c.n.Qualifier;

public final class AnnieSessionViewModelLambda extends Lambda implements Function0 {
    final /* synthetic */ ComponentActivity activity;
    final /* synthetic */ Function0 owner;
    final /* synthetic */ Function0 parameters;
    final /* synthetic */ Qualifier qualifier;
    final /* synthetic */ Function0 state;

    @Override
    public final ViewModel e() {
        // Argument order is activity, qualifier, state, owner, class reference, parameters; the
        // class reference is the only value not read from a field.
        return n.e.b.a.f.a.a.a(this.activity, this.qualifier, this.state, this.owner, Reflection.b(LoadingViewModel.class), this.parameters);
    }

    public AnnieSessionViewModelLambda(ComponentActivity $receiver, Qualifier $qualifier, Function0 $state, Function0 $owner, Function0 $parameters) {
        super(0);
        this.activity = $receiver;
        this.qualifier = $qualifier;
        this.state = $state;
        this.owner = $owner;
        this.parameters = $parameters;
    }
}
