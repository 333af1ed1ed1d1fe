/*
 * Supplies the ViewModelOwner that Koin's activity view-model lookup needs.
 * PermissionAnimationActivity passes an instance as the owner function of
 * ActivityViewModelProvider, and Koin calls it while resolving the view model.
 */
package cz.talsator.clones.ui.skins;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

/**
 * Builds a ViewModelOwner from the activity, passing the same activity as both arguments.
 */
public final class ActivityKoinScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {

   final ComponentActivity activity;

   @Override
   public final ViewModelOwner invoke() {
      ViewModelOwner.Companion companion = ViewModelOwner.Companion;
      ComponentActivity owner = this.activity;
      return companion.from(owner, owner);
   }

   public ActivityKoinScopeProvider(ComponentActivity activity) {
      // Arity 0 matches Function0, so invoke takes no arguments.
      super(0);
      this.activity = activity;
   }
}
