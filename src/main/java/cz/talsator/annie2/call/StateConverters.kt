package cz.talsator.annie2.call

import android.os.BatteryManager
import cz.talsator.annie2.messaging.model.BatteryState

object StateConverters {
    /** Maps the `status` extra of ACTION_BATTERY_CHANGED to the state the unit publishes. */
    @JvmStatic
    fun toBatteryState(status: Int): BatteryState = when (status) {
        BatteryManager.BATTERY_STATUS_CHARGING -> BatteryState.STATE_CHARGING
        BatteryManager.BATTERY_STATUS_FULL -> BatteryState.STATE_FULL
        BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_NOT_CHARGING -> BatteryState.STATE_UNPLUGGED
        else -> BatteryState.STATE_UNKNOWN
    }
}
