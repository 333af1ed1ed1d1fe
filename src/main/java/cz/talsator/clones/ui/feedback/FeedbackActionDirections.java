/*
 * Builds the navigation action that opens the feedback dialog; the action carries no arguments.
 */
package cz.talsator.clones.ui.feedback;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeedbackActionDirections {
   private FeedbackActionDirections() {
   }

   /**
    * The marker is ignored; this constructor only forwards to the private one so that code outside
    * can create an instance.
    */
   public FeedbackActionDirections(DefaultConstructorMarker marker) {
      this();
   }

   public final NavDirections feedbackDialogAction() {
      return new ActionOnlyNavDirections(R.id.feedback_dialog_action);
   }
}
