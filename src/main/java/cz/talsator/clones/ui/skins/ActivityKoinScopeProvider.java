package cz.talsator.clones.ui.skins;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds an n.e.b.a.b from the activity, passing the same activity as both arguments.
 */
public final class ActivityKoinScopeProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {

   final ComponentActivity activity;

   @Override
   public final n.e.b.a.b invoke() {
      n.e.b.a.a companion = n.e.b.a.b.c;
      ComponentActivity owner = this.activity;
      return companion.a(owner, owner);
   }

   public ActivityKoinScopeProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
