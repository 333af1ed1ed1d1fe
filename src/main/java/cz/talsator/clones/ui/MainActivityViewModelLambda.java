/*
 * Zero-argument function that obtains a MainActivityViewModel for a ComponentActivity. It forwards
 * the activity, qualifier, state and owner functions, the MainActivityViewModel class reference
 * and the parameters function to a single static helper. All inputs except the class reference are
 * captured once in the constructor.
 */
package cz.talsator.clones.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;
import kotlin.n0.d.Reflection;

import n.e.c.n.Qualifier;

public final class MainActivityViewModelLambda extends Lambda implements Function0 {
    final /* synthetic */ ComponentActivity activity;
    final /* synthetic */ Function0 owner;
    final /* synthetic */ Function0 parameters;
    final /* synthetic */ Qualifier qualifier;
    final /* synthetic */ Function0 state;

    @Override
    public final ViewModel e() {
        // The class reference is built here on every call, while the other five arguments come
        // straight from the fields.
        return n.e.b.a.f.a.a.a(this.activity, this.qualifier, this.state, this.owner, Reflection.b(MainActivityViewModel.class), this.parameters);
    }

    public MainActivityViewModelLambda(ComponentActivity $receiver, Qualifier $qualifier, Function0 $state, Function0 $owner, Function0 $parameters) {
        super(0);
        this.activity = $receiver;
        this.qualifier = $qualifier;
        this.state = $state;
        this.owner = $owner;
        this.parameters = $parameters;
    }
}
