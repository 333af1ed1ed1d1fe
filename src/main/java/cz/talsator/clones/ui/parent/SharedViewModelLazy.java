/*
 * Defers lookup of a ParentSharedViewModel for a Fragment. The constructor stores the fragment, an
 * n.e.c.n.a qualifier and three Function0 values, and invoke forwards them with the
 * ParentSharedViewModel Kotlin class to n.e.b.a.f.a.b.a.
 */
package cz.talsator.clones.ui.parent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the shared parent view model for the fragment through Koin.
 */
public final class SharedViewModelLazy extends Lambda implements Function0 {
    final Function0 owner;
    final Function0 parameters;
    final Function0 state;
    final n.e.c.n.a qualifier;
    final Fragment fragment;

    @Override
    public final ViewModel invoke() {
        Fragment $receiver = this.fragment;
        n.e.c.n.a qualifier = this.qualifier;
        Function0 state = this.state;
        Function0 owner = this.owner;
        Function0 parameters = this.parameters;
        // Uses the b variant of the helper, whereas the activity-based lookups call a. The
        // argument order is otherwise identical.
        return n.e.b.a.f.a.b.a($receiver, qualifier, state, owner,
                Reflection.getOrCreateKotlinClass(ParentSharedViewModel.class), parameters);
    }

    /**
     * The three Function0 parameters share a raw type, so their order is not checked.
     */
    public SharedViewModelLazy(final Fragment fragment, final n.e.c.n.a qualifier,
                                Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }
}
