/*
 * Holds one shared FeedbackActionDirections instance through which callers obtain the feedback
 * dialog action.
 */
package cz.talsator.clones.ui.feedback;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FeedbackFragmentDirections {
   public static final FeedbackActionDirections actionDirections = new FeedbackActionDirections((DefaultConstructorMarker)null);
}
