/*
 * Works like SharedViewModelFactoryInitializer: it captures a fragment, a Koin qualifier and three
 * supplier functions, and on invoke asks n.e.b.a.f.a.b.a for a DevicesViewModel with them. Nothing
 * is created until invoke runs.
 */
package cz.talsator.clones.ui.devices;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;

public final class SharedViewModelInitializer extends Lambda implements Function0 {
    final Fragment $this_sharedViewModel;
    final Qualifier $qualifier;
    final Function0 $state;
    final Function0 $owner;
    /**
     * The suppliers are not called here; the callee receives them as functions and decides when to
     * run them.
     */
    final Function0 $parameters;

    public SharedViewModelInitializer(Fragment fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.$this_sharedViewModel = fragment;
        this.$qualifier = qualifier;
        this.$state = state;
        this.$owner = owner;
        this.$parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.$this_sharedViewModel;
        Qualifier qualifier = this.$qualifier;
        Function0 state = this.$state;
        Function0 owner = this.$owner;
        Function0 parameters = this.$parameters;
        // The KClass selects DevicesViewModel. The order of arguments to the call is fixed, and
        // swapping state, owner or parameters would hand the wrong supplier to each slot.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(DevicesViewModel.class);
        return n.e.b.a.f.a.b.a(fragment, qualifier, state, owner, viewModelClass, parameters);
    }
}
