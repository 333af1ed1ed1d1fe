/*
 * Holds int string constants. Four are fixed in the static initializer, and close is taken from
 * the app's R.string.
 */
package cz.talsator.annie2.res;

public abstract class StringIds {
   public static final int fourthStringRes;
   public static final int firstStringRes;
   public static final int secondStringRes;
   public static final int thirdStringRes;
   /** Label of the monitoring notification's close action. */
   public static final int close = cz.talsator.nancybabymonitor.R.string.service_close;

   static {
      // Each of these four fields is final, so it is assigned exactly once, here, before any read.
      firstStringRes = 2131886140;
      secondStringRes = 2131886232;
      thirdStringRes = 2131886786;
      fourthStringRes = 2131887018;
   }
}
