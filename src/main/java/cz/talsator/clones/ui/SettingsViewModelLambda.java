/*
 * Zero-argument function that obtains a TrialSettingsViewModel for a ComponentActivity. It passes
 * the activity, qualifier, state and owner functions, the TrialSettingsViewModel class reference
 * and the parameters function to one static helper. Every input except the class reference is
 * fixed in the constructor, so repeated invocations make identical requests.
 */
package cz.talsator.clones.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import cz.talsator.clones.ui.settings.TrialSettingsViewModel;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;
import kotlin.n0.d.Reflection;

import n.e.c.n.Qualifier;

public final class SettingsViewModelLambda extends Lambda implements Function0 {
    final /* synthetic */ ComponentActivity activity;
    final /* synthetic */ Function0 owner;
    final /* synthetic */ Function0 parameters;
    final /* synthetic */ Qualifier qualifier;
    final /* synthetic */ Function0 state;

    @Override
    public final ViewModel e() {
        // Same argument order as the other activity view-model lambdas; only the class reference
        // differs.
        return n.e.b.a.f.a.a.a(this.activity, this.qualifier, this.state, this.owner, Reflection.b(TrialSettingsViewModel.class), this.parameters);
    }

    public SettingsViewModelLambda(ComponentActivity $receiver, Qualifier $qualifier, Function0 $state, Function0 $owner, Function0 $parameters) {
        super(0);
        this.activity = $receiver;
        this.qualifier = $qualifier;
        this.state = $state;
        this.owner = $owner;
        this.parameters = $parameters;
    }
}
