/*
 * Lookup table from PasswordError ordinals to case numbers, filled once in a static initializer.
 * Nine of the ten constants get numbers 1 to 9; INTERNAL_ERROR is left out.
 */
package cz.talsator.annie2.account;

// Maps PasswordError ordinals to switch case indices.
public abstract class PasswordErrorSwitchMap {
   /**
    * The array is sized to the enum's constant count, so every ordinal is a valid index. An entry
    * that is never set stays 0, which matches none of the case numbers 1 to 9.
    */
   public static final int[] $SwitchMap$cz$masterapp$annie2$account$PasswordError = new int[PasswordError.values().length];

   static {
      $SwitchMap$cz$masterapp$annie2$account$PasswordError[PasswordError.EMPTY_PASSWORD.ordinal()] = 1;
      $SwitchMap$cz$masterapp$annie2$account$PasswordError[PasswordError.EMPTY_NEW_PASSWORD.ordinal()] = 2;
      $SwitchMap$cz$masterapp$annie2$account$PasswordError[PasswordError.EMPTY_CONFIRM_PASSWORD.ordinal()] = 3;
      // Numbers follow assignment order, not ordinal order: WRONG_CONFIRMATION (ordinal 6) gets 4,
      // while SHORT_PASSWORD (ordinal 3) gets 6.
      $SwitchMap$cz$masterapp$annie2$account$PasswordError[PasswordError.WRONG_CONFIRMATION.ordinal()] = 4;
      $SwitchMap$cz$masterapp$annie2$account$PasswordError[PasswordError.WRONG_PASSWORD.ordinal()] = 5;
      $SwitchMap$cz$masterapp$annie2$account$PasswordError[PasswordError.SHORT_PASSWORD.ordinal()] = 6;
      $SwitchMap$cz$masterapp$annie2$account$PasswordError[PasswordError.SHORT_NEW_PASSWORD.ordinal()] = 7;
      $SwitchMap$cz$masterapp$annie2$account$PasswordError[PasswordError.SHORT_CONFIRM_PASSWORD.ordinal()] = 8;
      $SwitchMap$cz$masterapp$annie2$account$PasswordError[PasswordError.SUCCESS.ordinal()] = 9;
   }
}
