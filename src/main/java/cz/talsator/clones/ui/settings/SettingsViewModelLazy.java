/*
 * Yields a SettingsViewModel when invoke runs. invoke passes the captured fragment, qualifier,
 * state, owner and parameters, with SettingsViewModel's Kotlin class, to one factory call and
 * returns its result. The constructor only stores the values and calls none of the captured
 * functions. The factory gets them in constructor order, after the fragment.
 */
package cz.talsator.clones.ui.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SettingsViewModelLazy extends Lambda implements Function0 {
    final Fragment $this_viewModel;
    final Function0 $owner;
    final Function0 $parameters;
    final n.e.c.n.a $qualifier;
    final Function0 $state;

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.$this_viewModel;
        n.e.c.n.a qualifier = this.$qualifier;
        Function0 state = this.$state;
        Function0 owner = this.$owner;
        Function0 parameters = this.$parameters;
        return n.e.b.a.f.a.b.a(fragment, qualifier, state, owner, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), parameters);
    }

    public SettingsViewModelLazy(Fragment fragment, n.e.c.n.a qualifier, Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.$this_viewModel = fragment;
        this.$qualifier = qualifier;
        this.$state = state;
        this.$owner = owner;
        this.$parameters = parameters;
    }
}
