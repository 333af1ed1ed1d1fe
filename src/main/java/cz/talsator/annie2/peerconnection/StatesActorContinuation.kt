package cz.talsator.annie2.peerconnection

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import timber.log.Timber

/**
 * Reports the current states of [peerSession] to its listener for every received event.
 */
internal class StatesActorContinuation(
    private val peerSession: PeerSession
) : suspend (ReceiveChannel<Unit>) -> Unit {

    override suspend fun invoke(channel: ReceiveChannel<Unit>): Unit {

        // Each event sends settings read at send time, so several queued events report the same
        // latest state.
        channel.consumeEach {
            Timber.d("${peerSession.otherId}\t${peerSession.getSettings()}")
            // The hash code tells apart several sessions with the same remote id.
            peerSession.getTrackListener().sendMessage(peerSession.remoteId.uuid, peerSession.hashCode(), peerSession.getSettings())
        }
    }
}
