/*
 * Resolves DebugMenuViewModel from Koin when DebugMenuActivity's lazy first asks for it. The
 * stored activity, qualifier, state, owner and parameters are passed on unchanged, and the class
 * is fixed to DebugMenuViewModel.
 */
package cz.talsator.clones.ui.debugtasks;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Lambda;

public final class ScopedViewModelLambda extends Lambda implements Function0 {
   final ComponentActivity activity;
   final Qualifier qualifier;
   final Function0 state;
   final Function0 owner;
   final Function0 parameters;

   public ScopedViewModelLambda(ComponentActivity activity, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
      super(0);
      this.activity = activity;
      this.qualifier = qualifier;
      this.state = state;
      this.owner = owner;
      this.parameters = parameters;
   }

   @Override
   public final ViewModel invoke() {
      // DebugMenuActivity passes null for qualifier, state and parameters, so only the owner
      // lambda affects the lookup; the result is typed ViewModel and the caller casts it.
      return ActivityExtKt.getViewModel(activity, qualifier, state, owner, Reflection.getOrCreateKotlinClass(DebugMenuViewModel.class), parameters);
   }
}
