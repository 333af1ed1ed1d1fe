/*
 * Describes one server by hostname, with credentials and both ports allowed to be null.
 */
package cz.talsator.annie2.rest.annie2.model

data class Server(
        val hostname: String,
        val password: String?,
        val port: Int?,
        val sslPort: Int?,
        val user: String?
)
