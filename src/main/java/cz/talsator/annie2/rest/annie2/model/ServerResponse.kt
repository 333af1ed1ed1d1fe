/*
 * Groups an optional MQTT server with optional lists of STUN and TURN servers.
 */
package cz.talsator.annie2.rest.annie2.model

data class ServerResponse(
        val mqttServer: Server?,
        val stunServers: List<Server>?,
        val turnServers: List<Server>?
)
