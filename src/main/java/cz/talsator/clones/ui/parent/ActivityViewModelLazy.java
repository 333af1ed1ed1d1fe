/*
 * Defers lookup of a ParentSharedViewModel for a ComponentActivity. The constructor captures the
 * activity, an n.e.c.n.a qualifier and three Function0 values. Each invoke forwards them, with the
 * Kotlin class of ParentSharedViewModel, to n.e.b.a.f.a.a.a.
 */
package cz.talsator.clones.ui.parent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the shared parent view model for the activity through Koin.
 */
public final class ActivityViewModelLazy extends Lambda implements Function0 {
    final Function0 owner;
    final Function0 parameters;
    final Function0 state;
    final ComponentActivity activity;
    final n.e.c.n.a qualifier;

    @Override
    public final ViewModel invoke() {
        ComponentActivity componentActivity = this.activity;
        n.e.c.n.a qualifier = this.qualifier;
        Function0 state = this.state;
        Function0 owner = this.owner;
        Function0 parameters = this.parameters;
        // Argument order here is activity, qualifier, state, owner, class, parameters. All three
        // suppliers share the raw Function0 type, so swapping two of them would still build.
        return n.e.b.a.f.a.a.a(componentActivity, qualifier, state, owner,
                Reflection.getOrCreateKotlinClass(ParentSharedViewModel.class), parameters);
    }

    public ActivityViewModelLazy(final ComponentActivity activity, final n.e.c.n.a qualifier,
                                  Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }
}
