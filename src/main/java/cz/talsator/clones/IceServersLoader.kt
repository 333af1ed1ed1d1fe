/*
 * Converts the awaited "servers" ServerResponse into WebRTC ICE servers via IceServerMapper, STUN
 * entries first and then TURN. It appends them to the injected stunTurn list and returns that same
 * list.
 */
package cz.talsator.clones

import cz.talsator.annie2.rest.annie2.model.ServerResponse
import kotlinx.coroutines.Deferred
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.webrtc.PeerConnection

internal class IceServersLoader(
    private val scope: Scope,
    private val stunTurn: MutableList<PeerConnection.IceServer>
) {

    suspend operator fun invoke(): List<PeerConnection.IceServer> {
        val deferredServers = scope.get<Deferred<ServerResponse?>>(named("servers"))
        // A null response or a null server list adds nothing, and entries are never cleared, so
        // each call appends to whatever earlier calls left.
        deferredServers.await()?.let { servers ->
            servers.stunServers?.let {
                for (s in it) {
                    stunTurn.add(with(IceServerMapper) { s.toIceServer("stun") })
                }
            }

            servers.turnServers?.let {
                for (s in it) {
                    stunTurn.add(with(IceServerMapper) { s.toIceServer("turn") })
                }
            }
        }

        return stunTurn
    }

}
