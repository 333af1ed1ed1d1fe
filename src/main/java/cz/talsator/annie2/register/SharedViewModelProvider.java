/*
 * Deferred factory for LoadingViewModel. It captures a fragment, an n.e.c.n.a qualifier and three
 * zero-argument functions for state, owner and parameters, and resolves nothing until invoke. On
 * invoke it forwards all of these, together with LoadingViewModel's class, to n.e.b.a.f.a.b.a and
 * returns the ViewModel that call yields.
 */
package cz.talsator.annie2.register;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import cz.talsator.annie2.LoadingViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SharedViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final n.e.c.n.a qualifier;
    final Function0 state;
    final Function0 owner;
    final Function0 parameters;

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        n.e.c.n.a qualifier = this.qualifier;
        Function0 state = this.state;
        Function0 owner = this.owner;
        Function0 parameters = this.parameters;
        // Reflection.getOrCreateKotlinClass turns the Java class into the KClass form this call
        // takes. The class is placed between owner and parameters, so the argument order must be
        // kept.
        return n.e.b.a.f.a.b.a(fragment, qualifier, state, owner, Reflection.getOrCreateKotlinClass(LoadingViewModel.class), parameters);
    }

    public SharedViewModelProvider(Fragment fragment, n.e.c.n.a qualifier, Function0 state, Function0 owner, Function0 parameters) {
        // super(0) declares the arity as zero, matching Function0.
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }
}
