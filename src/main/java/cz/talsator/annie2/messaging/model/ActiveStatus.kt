/*
 * Status data carrying one ActiveState, for example ACTIVE serialized as "active".
 */
package cz.talsator.annie2.messaging.model

data class ActiveStatus(
    val state: ActiveState
) : StatusMessageData()
