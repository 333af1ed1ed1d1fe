/*
 * Each invoke obtains a LoadingViewModel for the captured activity by passing the activity, the
 * qualifier, the three captured functions and LoadingViewModel's Kotlin class to n.e.b.a.f.a.a.a.
 * The constructor only stores its arguments, so every invoke repeats the lookup.
 */
package cz.talsator.clones.ui.parent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import cz.talsator.annie2.LoadingViewModel;

public final class SharedViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    final ComponentActivity activity;
    final n.e.c.n.a qualifier;
    final kotlin.jvm.functions.Function0 state;
    final kotlin.jvm.functions.Function0 owner;
    final kotlin.jvm.functions.Function0 parameters;

    @Override
    public final ViewModel invoke() {
        ComponentActivity activity = this.activity;
        n.e.c.n.a qualifier = this.qualifier;
        kotlin.jvm.functions.Function0 state = this.state;
        kotlin.jvm.functions.Function0 owner = this.owner;
        kotlin.jvm.functions.Function0 parameters = this.parameters;
        // The class reference decides the view model type. State, owner and parameters go on as
        // functions, unevaluated.
        return n.e.b.a.f.a.a.a(activity, qualifier, state, owner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoadingViewModel.class), parameters);
    }

    public SharedViewModelProvider(ComponentActivity activity, n.e.c.n.a qualifier, kotlin.jvm.functions.Function0 state, kotlin.jvm.functions.Function0 owner, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }
}
