/*
 * Group as returned by the API, with trialPeriod zero unless a value is passed.
 */
package cz.talsator.annie2.rest.annie2.model

import cz.talsator.annie2.types.GroupId

data class GroupResponse(
    val groupUUID: GroupId,
    val name: String,
    val trialPeriod: Long = 0L
)
