package cz.talsator.annie2.res;

import cz.talsator.annie2.types.SemVer;

/**
 * Holds one SemVer that is built once when the class loads. getDefaultStyle returns that same
 * instance on every call.
 */
public abstract class DefaultStyleHolder {
   private static final SemVer defaultStyle;

   public static final SemVer getDefaultStyle() {
      return defaultStyle;
   }

   static {
      defaultStyle = new SemVer(0, 1, 0, null, null, 24, null);
   }
}
