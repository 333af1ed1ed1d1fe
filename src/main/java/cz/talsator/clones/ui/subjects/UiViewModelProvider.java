/*
 * Obtains TrialViewModel on demand by passing the fragment, qualifier, state, owner and
 * parameters, together with Reflection.b(TrialViewModel.class), to n.e.b.a.f.a.b.a and returning
 * its result as a ViewModel.
 */
package cz.talsator.clones.ui.subjects;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import cz.talsator.clones.ui.TrialViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class UiViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 state;
    final Function0 owner;
    final Function0 parameters;

    /**
     * The five values are stored without null checks and handed unchanged to every invoke.
     */
    public UiViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        // Only the requested class differs from the SubjectsViewModel suppliers. Each invoke calls
        // again, so instance reuse depends on the callee and the owner given.
        return n.e.b.a.f.a.b.a(this.fragment, this.qualifier, this.state, this.owner, Reflection.b(TrialViewModel.class), this.parameters);
    }
}
