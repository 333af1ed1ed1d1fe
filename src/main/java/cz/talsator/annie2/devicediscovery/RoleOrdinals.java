/*
 * Lets a switch over Role use fixed branch numbers: MASTER maps to 1, SLAVE to 2 and UNDEFINED to
 * 3, and any other ordinal stays 0.
 */
package cz.talsator.annie2.devicediscovery;

import cz.talsator.annie2.messaging.model.Role;

// Maps Role constants to branch indices for switches over Role
public abstract class RoleOrdinals {
    /**
     * Indexed by Role.ordinal() and sized from Role.values(), so it covers every constant.
     */
    public static final int[] $SwitchMap$cz$masterapp$annie2$messaging$model$Role = new int[Role.values().length];

    static {
        $SwitchMap$cz$masterapp$annie2$messaging$model$Role[Role.MASTER.ordinal()] = 1;
        $SwitchMap$cz$masterapp$annie2$messaging$model$Role[Role.SLAVE.ordinal()] = 2;
        $SwitchMap$cz$masterapp$annie2$messaging$model$Role[Role.UNDEFINED.ordinal()] = 3;
    }
}
