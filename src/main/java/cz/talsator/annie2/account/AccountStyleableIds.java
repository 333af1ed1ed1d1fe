/*
 * Holds a one-element array of attribute resource ids in the form that styled-attribute lookups
 * take.
 */
package cz.talsator.annie2.account;

public abstract class AccountStyleableIds {
   public static final int[] styleableAttrs = new int[]{2130968895};
}
