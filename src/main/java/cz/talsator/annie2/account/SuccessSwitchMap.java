package cz.talsator.annie2.account;

// Maps PasswordError ordinals to switch case indices; only SUCCESS is handled.
public abstract class SuccessSwitchMap {
   public static final int[] $SwitchMap$cz$masterapp$annie2$account$PasswordError = new int[PasswordError.values().length];

   static {
      $SwitchMap$cz$masterapp$annie2$account$PasswordError[PasswordError.SUCCESS.ordinal()] = 1;
   }
}
