/*
 * Yields a SkinViewModel when invoke runs. invoke passes the captured fragment, qualifier, state,
 * owner and parameters, plus SkinViewModel's Kotlin class, to one factory call and returns its
 * result. The constructor stores the values and calls none of the captured functions. The factory
 * receives the values in constructor order after the fragment; only the class argument sets which
 * view model type comes back.
 */
package cz.talsator.clones.ui.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import cz.talsator.clones.ui.skins.SkinViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SettingsSkinsViewModelLazy extends Lambda implements Function0 {
    final Fragment $this_sharedViewModel;
    final Function0 $owner;
    final Function0 $parameters;
    final n.e.c.n.a $qualifier;
    final Function0 $state;

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.$this_sharedViewModel;
        n.e.c.n.a qualifier = this.$qualifier;
        Function0 state = this.$state;
        Function0 owner = this.$owner;
        Function0 parameters = this.$parameters;
        return n.e.b.a.f.a.b.a(fragment, qualifier, state, owner, Reflection.getOrCreateKotlinClass(SkinViewModel.class), parameters);
    }

    public SettingsSkinsViewModelLazy(Fragment fragment, n.e.c.n.a qualifier, Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.$this_sharedViewModel = fragment;
        this.$qualifier = qualifier;
        this.$state = state;
        this.$owner = owner;
        this.$parameters = parameters;
    }
}
