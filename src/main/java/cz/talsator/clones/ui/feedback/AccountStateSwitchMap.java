/*
 * Lookup table indexed by AccountState ordinal that gives TRIAL the value 1 and TRIAL_EXPIRED the
 * value 2.
 */
package cz.talsator.clones.ui.feedback;

import cz.talsator.annie2.rest.annie2.model.AccountState;

// Maps AccountState ordinals to switch case indices.
public abstract class AccountStateSwitchMap {
   /**
    * The array is sized from values().length, so every state has a slot, and any state not set
    * below reads as Java's default 0.
    */
   public static final int[] $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AccountState = new int[AccountState.values().length];

   static {
      $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AccountState[AccountState.TRIAL.ordinal()] = 1;
      $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AccountState[AccountState.TRIAL_EXPIRED.ordinal()] = 2;
   }
}
