/*
 * Six result constants, read by FeedbackStatusSwitchMap through their ordinals.
 */
package cz.talsator.clones.ui.feedback;

public enum FeedbackSubmitResult {
   SUCCESS,
   FAILURE,
   EMPTY_EMAIL,
   WRONG_FORMAT_EMAIL,
   EMPTY_CATEGORY,
   EMPTY_MESSAGE
}
