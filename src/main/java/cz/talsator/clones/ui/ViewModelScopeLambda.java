/*
 * Zero-argument function that passes the captured activity twice to a() on ViewModelOwner.c on
 * every call and returns the ViewModelOwner it produces.
 */
package cz.talsator.clones.ui;

import androidx.activity.ComponentActivity;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;

import n.e.b.a.ViewModelOwner;

public final class ViewModelScopeLambda extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    /**
     * Captured once in the constructor; fills both argument positions.
     */
    final /* synthetic */ ComponentActivity activity;

    @Override
    public final ViewModelOwner e() {
        n.e.b.a.a context = ViewModelOwner.c;
        ComponentActivity componentActivity = this.activity;
        return context.a(componentActivity, componentActivity);
    }

    public ViewModelScopeLambda(ComponentActivity $receiver) {
        super(0);
        this.activity = $receiver;
    }
}
