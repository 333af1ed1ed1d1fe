/*
 * Yields an n.e.b.a.b for a ComponentActivity on each invoke by calling a on the static
 * n.e.b.a.b.c value.
 */
package cz.talsator.clones.ui.parent;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActivityScopeLazy extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {

   final ComponentActivity activity;
   public final n.e.b.a.b invoke() {
      n.e.b.a.a factory = n.e.b.a.b.c;
      ComponentActivity activity = this.activity;
      // The same activity fills both argument positions.
      return factory.a(activity, activity);
   }

   public ActivityScopeLazy(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
