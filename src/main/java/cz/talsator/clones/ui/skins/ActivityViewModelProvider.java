package cz.talsator.clones.ui.skins;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.b1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Called by the activity's lazy delegate to obtain a SkinsViewModel. PermissionAnimationActivity
 * passes null for the qualifier, state and parameters.
 */
public final class ActivityViewModelProvider extends Lambda implements Function0 {

   final ComponentActivity activity;
   final n.e.c.n.a qualifier;
   final Function0 state;
   final Function0 owner;
   final Function0 parameters;

   @Override
   public final b1 invoke() {
      // The class reference fixes the requested type; getViewModel casts the result back to
      // SkinsViewModel.
      return n.e.b.a.f.a.a.a(this.activity, this.qualifier, this.state, this.owner, Reflection.getOrCreateKotlinClass(SkinsViewModel.class), this.parameters);
   }

   public ActivityViewModelProvider(ComponentActivity activity, n.e.c.n.a qualifier, Function0 state, Function0 owner, Function0 parameters) {
      super(0);
      this.activity = activity;
      this.qualifier = qualifier;
      this.state = state;
      this.owner = owner;
      this.parameters = parameters;
   }
}
