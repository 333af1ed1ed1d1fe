/*
 * Holds one int constant, set once in the static initializer.
 */
package cz.talsator.annie2.res;

public abstract class ViewIds {
   public static final int viewRes;

   static {
      viewRes = 2131361795;
   }
}
