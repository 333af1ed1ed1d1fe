/*
 * Status data carrying one connection type, such as STATE_LTE serialized as "lte".
 */
package cz.talsator.annie2.messaging.model

data class ConnectivityStatus(
    val type: ConnectivityState
) : StatusMessageData()
