/*
 * Request body that carries only a group name.
 */
package cz.talsator.annie2.rest.annie2.model

data class GroupRequest(
    val name: String
)
