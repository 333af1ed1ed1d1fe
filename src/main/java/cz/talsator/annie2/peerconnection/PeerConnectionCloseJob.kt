/*
 * Suspending job that passes closing to the manager's disconnectAll.
 */
package cz.talsator.annie2.peerconnection

internal class PeerConnectionCloseJob(
    private val manager: PeerConnectionManager
) {

    suspend fun invokeSuspend() {
        manager.disconnectAll()
    }


}
