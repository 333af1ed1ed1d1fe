/*
 * Holds one integer resource id in a static constant that is set when the class loads.
 */
package cz.talsator.annie2.storage;

public abstract class ResourceIds {
   // String resource id
   public static final int resourceId;

   static {
      resourceId = 2131886910;
   }
}
