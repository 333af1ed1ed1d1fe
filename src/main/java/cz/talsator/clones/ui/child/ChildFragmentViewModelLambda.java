/*
 * Zero-argument function that obtains a ChildViewModel starting from a Fragment rather than an
 * activity. It forwards the fragment, qualifier, state and owner functions, the ChildViewModel
 * class reference and the parameters function to the helper under b, not the one under a that the
 * activity variants use.
 */
package cz.talsator.clones.ui.child;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;
import kotlin.n0.d.Reflection;

import n.e.c.n.Qualifier;

public final class ChildFragmentViewModelLambda extends Lambda implements Function0 {
    final /* synthetic */ Fragment fragment;
    final /* synthetic */ Function0 owner;
    final /* synthetic */ Function0 parameters;
    final /* synthetic */ Qualifier qualifier;
    final /* synthetic */ Function0 state;

    @Override
    public final ViewModel e() {
        // The class reference is built per call; the other arguments are fixed in the constructor.
        return n.e.b.a.f.a.b.a(this.fragment, this.qualifier, this.state, this.owner, Reflection.b(ChildViewModel.class), this.parameters);
    }

    public ChildFragmentViewModelLambda(Fragment $receiver, Qualifier $qualifier, Function0 $state, Function0 $owner, Function0 $parameters) {
        super(0);
        this.fragment = $receiver;
        this.qualifier = $qualifier;
        this.state = $state;
        this.owner = $owner;
        this.parameters = $parameters;
    }
}
