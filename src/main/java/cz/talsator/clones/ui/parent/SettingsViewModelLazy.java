/*
 * Defers lookup of a TrialSettingsViewModel for a ComponentActivity. The constructor captures the
 * activity, an n.e.c.n.a qualifier and three Function0 values, and each invoke forwards them, with
 * TrialSettingsViewModel's Kotlin class, to n.e.b.a.f.a.a.a.
 */
package cz.talsator.clones.ui.parent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import cz.talsator.clones.ui.settings.TrialSettingsViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the settings view model for the activity through Koin.
 */
public final class SettingsViewModelLazy extends Lambda implements Function0 {
    final Function0 owner;
    final Function0 parameters;
    final Function0 state;
    final ComponentActivity activity;
    final n.e.c.n.a qualifier;

    @Override
    public final ViewModel invoke() {
        ComponentActivity $receiver = this.activity;
        n.e.c.n.a qualifier = this.qualifier;
        Function0 state = this.state;
        Function0 owner = this.owner;
        Function0 parameters = this.parameters;
        // Same argument order and helper as the activity lookup of ParentSharedViewModel; only the
        // requested class differs.
        return n.e.b.a.f.a.a.a($receiver, qualifier, state, owner,
                Reflection.getOrCreateKotlinClass(TrialSettingsViewModel.class), parameters);
    }

    /**
     * state, owner and parameters are all raw Function0, so callers must keep this order
     * themselves.
     */
    public SettingsViewModelLazy(final ComponentActivity activity, final n.e.c.n.a qualifier,
                                  Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }
}
