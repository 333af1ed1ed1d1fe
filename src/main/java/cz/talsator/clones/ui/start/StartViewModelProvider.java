/*
 * Invoking this returns a StartViewModel for the captured fragment. It forwards the fragment, the
 * qualifier, the three captured functions and StartViewModel's class reference to the static call
 * n.e.b.a.f.a.b.a.
 */
package cz.talsator.clones.ui.start;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class StartViewModelProvider extends Lambda implements Function0 {
    final Fragment $this_viewModel;
    final n.e.c.n.a $qualifier;
    final Function0 $state;
    final Function0 $owner;
    final Function0 $parameters;

    @Override
    public final ViewModel invoke() {
        // This provider passes the field named $this_viewModel, where the settings and skin
        // providers pass $this_sharedViewModel. The captured values are read on every call, so
        // each invoke repeats the call.
        return n.e.b.a.f.a.b.a(this.$this_viewModel, this.$qualifier, this.$state, this.$owner, Reflection.b(StartViewModel.class), this.$parameters);
    }

    public StartViewModelProvider(Fragment fragment, n.e.c.n.a qualifier, Function0 function0, Function0 function02, Function0 function03) {
        super(0);
        this.$this_viewModel = fragment;
        this.$qualifier = qualifier;
        this.$state = function0;
        this.$owner = function02;
        this.$parameters = function03;
    }
}
