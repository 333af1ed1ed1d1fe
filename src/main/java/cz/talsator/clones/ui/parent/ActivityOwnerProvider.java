/*
 * Each invoke returns the result of a(...) on the instance held in n.e.b.a.b.c, with the captured
 * activity passed as both arguments.
 */
package cz.talsator.clones.ui.parent;

import androidx.activity.ComponentActivity;

public final class ActivityOwnerProvider extends kotlin.jvm.internal.Lambda<n.e.b.a.b> implements kotlin.jvm.functions.Function0<n.e.b.a.b> {

    final ComponentActivity activity;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a factory = n.e.b.a.b.c;
        ComponentActivity activity = this.activity;
        // The same activity fills both argument positions, so one component supplies both roles
        // a(...) asks for.
        return factory.a(activity, activity);
    }

    public ActivityOwnerProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
