/*
 * Zero-argument function used to obtain a view model for a fragment. Each invoke passes the
 * fragment, qualifier, state, owner and parameters it was built with to n.e.b.a.f.a.b.a, together
 * with the Kotlin class of SubjectsViewModel, and returns that call's result unchanged.
 * Reflection.getOrCreateKotlinClass turns the Java class into the KClass form that call expects.
 */
package cz.talsator.clones.ui.subjects;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SubjectsViewModelProvider2 extends Lambda<ViewModel> implements Function0<ViewModel> {
    final Function0 owner;
    final Function0 parameters;
    final n.e.c.n.a qualifier;
    final Fragment fragment;
    final Function0 state;

    public SubjectsViewModelProvider2(Fragment fragment, n.e.c.n.a qualifier, Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        return n.e.b.a.f.a.b.a(this.fragment, this.qualifier, this.state, this.owner, Reflection.getOrCreateKotlinClass(SubjectsViewModel.class), this.parameters);
    }
}
