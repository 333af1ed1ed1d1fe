/*
 * Table indexed by FeedbackSubmitResult ordinal that gives the four EMPTY and WRONG constants the
 * values 1 to 4. SUCCESS and FAILURE are left at the default 0.
 */
package cz.talsator.clones.ui.feedback;

// Maps FeedbackSubmitResult ordinals to switch case indices.
public abstract class FeedbackStatusSwitchMap {
   public static final int[] $SwitchMap$cz$masterapp$clones$ui$feedback$FeedbackSubmitResult = new int[FeedbackSubmitResult.values().length];

   static {
      // Values follow the listing order here, not the enum order. For example, EMPTY_CATEGORY has
      // ordinal 4 yet maps to 1, and EMPTY_EMAIL, ordinal 2, maps to 3.
      $SwitchMap$cz$masterapp$clones$ui$feedback$FeedbackSubmitResult[FeedbackSubmitResult.EMPTY_CATEGORY.ordinal()] = 1;
      $SwitchMap$cz$masterapp$clones$ui$feedback$FeedbackSubmitResult[FeedbackSubmitResult.EMPTY_MESSAGE.ordinal()] = 2;
      $SwitchMap$cz$masterapp$clones$ui$feedback$FeedbackSubmitResult[FeedbackSubmitResult.EMPTY_EMAIL.ordinal()] = 3;
      $SwitchMap$cz$masterapp$clones$ui$feedback$FeedbackSubmitResult[FeedbackSubmitResult.WRONG_FORMAT_EMAIL.ordinal()] = 4;
   }
}
