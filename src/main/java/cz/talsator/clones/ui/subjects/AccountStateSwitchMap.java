/*
 * Maps the AccountState constants to small switch case numbers: TRIAL to 1,
 * REGISTERED_MISSING_SUBSCRIPTION to 2 and PREMIUM_EXPIRED to 3. Every other constant keeps the
 * array's default 0, so a switch on it falls to its default branch.
 */
package cz.talsator.clones.ui.subjects;

import cz.talsator.annie2.rest.annie2.model.AccountState;

// Ordinal lookup table for switches over AccountState.
public abstract class AccountStateSwitchMap {
   public static final int[] $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AccountState = new int[AccountState.values().length];

   static {
      $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AccountState[AccountState.TRIAL.ordinal()] = 1;
      $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AccountState[AccountState.REGISTERED_MISSING_SUBSCRIPTION.ordinal()] = 2;
      $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AccountState[AccountState.PREMIUM_EXPIRED.ordinal()] = 3;
   }
}
