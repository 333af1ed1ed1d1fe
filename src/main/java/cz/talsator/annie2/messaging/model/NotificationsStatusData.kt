/*
 * Status payload mirroring the five notification switches of the control payload, each on by
 * default.
 */
package cz.talsator.annie2.messaging.model

data class NotificationsStatusData(
    val batteryCharging: Boolean = true,
    val batteryLowLevel: Boolean = true,
    val childDisconnect: Boolean = true,
    val childAwake: Boolean = true,
    val mobileDataWarning: Boolean = true
) : StatusMessageData() {

    /**
     * Echoes a control message's flags back as a status, passing them in the same order as the
     * primary constructor's parameters.
     */
    constructor(control: NotificationsControlData) : this(
        control.batteryCharging,
        control.batteryLowLevel,
        control.childDisconnect,
        control.childAwake,
        control.mobileDataWarning
    )
}
