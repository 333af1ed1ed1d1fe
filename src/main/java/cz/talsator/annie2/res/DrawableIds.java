/*
 * Holds one int constant, set once in the static initializer.
 */
package cz.talsator.annie2.res;

public abstract class DrawableIds {
   public static final int drawableRes;

   static {
      drawableRes = 2131231451;
   }
}
