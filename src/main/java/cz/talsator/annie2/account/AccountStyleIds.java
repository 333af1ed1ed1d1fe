/*
 * Holds one style resource id; style aliases styleRes and therefore always has the same value.
 */
package cz.talsator.annie2.account;

public abstract class AccountStyleIds {
   public static final int styleRes = 2131951656;
   public static final int style = styleRes;
}
