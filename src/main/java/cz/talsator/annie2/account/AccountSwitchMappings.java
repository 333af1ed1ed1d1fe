/*
 * Maps enum constants to small numbers. Each array is as long as its enum has constants and is
 * indexed by a constant's ordinal. BROADCAST_GROUP_CHANGE, BROADCAST_GROUP_REGISTERED and
 * BROADCAST_SUBSCRIPTION_CHANGE get 1 to 3, and every other broadcast type keeps the default 0.
 */
package cz.talsator.annie2.account;

import cz.talsator.annie2.UserFirebaseMessagingService;
import cz.talsator.annie2.rest.annie2.model.AccountState;

public abstract class AccountSwitchMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[UserFirebaseMessagingService.BroadcastType.values().length];
    public static final int[] $EnumSwitchMapping$1 = new int[AccountState.values().length];

    static {
        $EnumSwitchMapping$0[UserFirebaseMessagingService.BroadcastType.BROADCAST_GROUP_CHANGE.ordinal()] = 1;
        $EnumSwitchMapping$0[UserFirebaseMessagingService.BroadcastType.BROADCAST_GROUP_REGISTERED.ordinal()] = 2;
        $EnumSwitchMapping$0[UserFirebaseMessagingService.BroadcastType.BROADCAST_SUBSCRIPTION_CHANGE.ordinal()] = 3;
        // Only four AccountState values are numbered, from TRIAL as 1 to PREMIUM_EXPIRED as 4.
        // Reading the array at any other state's ordinal gives 0, which sets those states apart
        // from these four.
        $EnumSwitchMapping$1[AccountState.TRIAL.ordinal()] = 1;
        $EnumSwitchMapping$1[AccountState.TRIAL_EXPIRED.ordinal()] = 2;
        $EnumSwitchMapping$1[AccountState.REGISTERED_MISSING_SUBSCRIPTION.ordinal()] = 3;
        $EnumSwitchMapping$1[AccountState.PREMIUM_EXPIRED.ordinal()] = 4;
    }
}
