/*
 * Lazily obtains a PairingResultViewModel for the captured fragment. It forwards the stored
 * qualifier, state, owner and parameter functions, along with the PairingResultViewModel class, to
 * n.e.b.a.f.a.b.a.
 */
package cz.talsator.clones.ui.pairing;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EnterCodeSharedViewModelFactoryLambda extends Lambda implements Function0 {
    final /*synthetic*/ Fragment $this_sharedViewModel;
    final /*synthetic*/ n.e.c.n.a $qualifier;
    final /*synthetic*/ Function0 $state;
    final /*synthetic*/ Function0 $owner;
    final /*synthetic*/ Function0 $parameters;

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.$this_sharedViewModel;
        // The requested type is PairingResultViewModel, not the enter-code view model. Whether
        // that instance is shared depends on the owner function passed in.
        return n.e.b.a.f.a.b.a(fragment, this.$qualifier, this.$state, this.$owner, Reflection.getOrCreateKotlinClass(PairingResultViewModel.class), this.$parameters);
    }

    public EnterCodeSharedViewModelFactoryLambda(Fragment fragment, n.e.c.n.a qualifier, Function0 state, Function0 owner, Function0 parameters) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.$this_sharedViewModel = fragment;
        this.$qualifier = qualifier;
        this.$state = state;
        this.$owner = owner;
        this.$parameters = parameters;
    }
}
