/*
 * Resolves the activity's view model through Koin the first time the lazy delegate in
 * PermissionAnimationActivity reads it. That delegate caches the result, so invoke runs at most
 * once for each delegate. The stored functions and qualifier are forwarded to Koin unchanged.
 */
package cz.talsator.clones.ui.skins;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Called by the activity's lazy delegate to obtain a SkinViewModel. PermissionAnimationActivity
 * passes null for the qualifier, state and parameters.
 */
public final class ActivityViewModelProvider extends Lambda implements Function0 {

   final ComponentActivity activity;
   final Qualifier qualifier;
   final Function0 state;
   final Function0 owner;
   final Function0 parameters;

   @Override
   public final ViewModel invoke() {
      // Koin is asked for the SkinViewModel class, which is the type the activity's getViewModel
      // casts the result to. The owner function decides which ViewModelStore keeps the instance.
      return ActivityExtKt.getViewModel(this.activity, this.qualifier, this.state, this.owner, Reflection.getOrCreateKotlinClass(SkinViewModel.class), this.parameters);
   }

   public ActivityViewModelProvider(ComponentActivity activity, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
      // Arity 0 matches Function0.
      super(0);
      this.activity = activity;
      this.qualifier = qualifier;
      this.state = state;
      this.owner = owner;
      this.parameters = parameters;
   }
}
