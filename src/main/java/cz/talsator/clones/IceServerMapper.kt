package cz.talsator.clones

import cz.talsator.annie2.rest.annie2.model.Server
import org.webrtc.PeerConnection

internal object IceServerMapper {

    fun Server.toIceServer(protocol: String): PeerConnection.IceServer {
        val serverBuilder = if (port == null) {
            PeerConnection.IceServer.builder("$protocol:$hostname")
        } else {
            PeerConnection.IceServer.builder("$protocol:$hostname:$port")
        }
        // Credentials are set only when present. A missing user or password is left unset on the
        // builder; it is never turned into the text "null".
        user?.let { serverBuilder.setUsername(it) }
        password?.let { serverBuilder.setPassword(it) }
        return serverBuilder.createIceServer()
    }
}
