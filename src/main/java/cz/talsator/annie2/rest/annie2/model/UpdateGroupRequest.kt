/*
 * Request body carrying a group's consumed trial period as a Long.
 */
package cz.talsator.annie2.rest.annie2.model

data class UpdateGroupRequest(
    val consumedTrialPeriod: Long
)
