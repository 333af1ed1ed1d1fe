/*
 * Holds one int constant, set once in the static initializer.
 */
package cz.talsator.annie2.res;

public abstract class AnimationIds {
   public static final int animationRes;

   static {
      animationRes = 2131099881;
   }
}
