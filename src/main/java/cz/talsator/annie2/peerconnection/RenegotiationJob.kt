/*
 * Suspending job that asks the session to run renegotiateIfAllowed.
 */
package cz.talsator.annie2.peerconnection

internal class RenegotiationJob(
    private val observer: PeerConnectionObserver
) {

    suspend fun invokeSuspend() {
        observer.wrapper.renegotiateIfAllowed()
    }

}
