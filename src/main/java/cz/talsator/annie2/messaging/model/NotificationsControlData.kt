/*
 * Control payload holding five notification switches, each on by default, which can also be built
 * from the matching status payload.
 */
package cz.talsator.annie2.messaging.model

data class NotificationsControlData(
    val batteryCharging: Boolean = true,
    val batteryLowLevel: Boolean = true,
    val childDisconnect: Boolean = true,
    val childAwake: Boolean = true,
    val mobileDataWarning: Boolean = true
) : ControlMessageData() {

    /**
     * Copies each flag by name from the status, so a flag added to one class is dropped unless
     * both converting constructors pass it.
     */
    constructor(status: NotificationsStatusData) : this(
        status.batteryCharging,
        status.batteryLowLevel,
        status.childDisconnect,
        status.childAwake,
        status.mobileDataWarning
    )
}
