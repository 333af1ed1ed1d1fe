/*
 * Zero-argument function that passes the captured activity as both arguments to a() on
 * ViewModelOwner.c and returns the ViewModelOwner result.
 */
package cz.talsator.clones.ui.child;

import androidx.activity.ComponentActivity;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;

import n.e.b.a.ViewModelOwner;

public final class ChildActivityScopeLambda extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    /**
     * Fixed at construction; used for both argument positions.
     */
    final /* synthetic */ ComponentActivity activity;

    @Override
    public final ViewModelOwner e() {
        n.e.b.a.a context = ViewModelOwner.c;
        ComponentActivity componentActivity = this.activity;
        return context.a(componentActivity, componentActivity);
    }

    public ChildActivityScopeLambda(ComponentActivity $receiver) {
        super(0);
        this.activity = $receiver;
    }
}
