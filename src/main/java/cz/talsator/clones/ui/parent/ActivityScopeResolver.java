/*
 * Works like the other activity providers: each invoke calls a(...) on the n.e.b.a.b.c instance
 * with the captured activity passed twice.
 */
package cz.talsator.clones.ui.parent;

import androidx.activity.ComponentActivity;

public final class ActivityScopeResolver extends kotlin.jvm.internal.Lambda<n.e.b.a.b> implements kotlin.jvm.functions.Function0<n.e.b.a.b> {

    final ComponentActivity activity;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a factory = n.e.b.a.b.c;
        ComponentActivity activity = this.activity;
        // The activity is read from the field once, so both arguments are the same object.
        return factory.a(activity, activity);
    }

    public ActivityScopeResolver(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
