/*
 * Supplies the Koin ViewModelOwner for DebugMenuActivity's BillingViewModel lookup. A new lambda
 * is built on each consume selection, and each invoke wraps the activity it was given in a fresh
 * owner.
 */
package cz.talsator.clones.ui.debugtasks;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class GetViewModelLambda extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
   final ComponentActivity activity;

   public GetViewModelLambda(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelOwner invoke() {
      ViewModelOwner.Companion owner = ViewModelOwner.Companion;
      ComponentActivity activity = this.activity;
      // The same activity fills both arguments of owner.from, as in ActivityViewModelLambda.
      return owner.from(activity, activity);
   }
}
