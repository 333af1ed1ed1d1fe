/*
 * Applies a message of remote ICE candidates to the session's peer connection. It diffs the
 * incoming candidates against the stored remote ones, removes those dropped and adds those new,
 * then replaces the stored list and signals the states actor.
 */
package cz.talsator.annie2.peerconnection

import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.webrtc.DataIceCandidate
import org.webrtc.IceCandidate
import timber.log.Timber

@Suppress("SpellCheckingInspection")
internal class AddIceCandidatesLambda(private val session: PeerSession, private val message: MessageResponse) {
    operator fun invoke() {
        Timber.d(session.threadName() + "\tRemote IceCandidates arrived.")
        // Once the settings report closed, the message is ignored, so neither the connection nor
        // the stored list changes.
        if (session.settings.isClosed) {
            Timber.w("Closed, not touching ICE candidate!")
            return
        }

        Array<IceCandidate>::class.java.let {
            session.webRtcFactory.fromJson<Array<IceCandidate>>(message.data, it)
        }.asIterable().map {
            DataIceCandidate(it)
        }.also {
            for (iceCandidate in it) {
                Timber.i(iceCandidate.toString())
            }
            session.peerConnection.run {
                // The diff uses DataIceCandidate equality: with stored {a, b} and incoming {b, c},
                // a is removed, c is added and b is left alone.
                val oldCandidates = session.settings.iceState.remoteCandidates
                (oldCandidates - it).map { e ->
                    e.iceCandidate
                }.toTypedArray().let { f ->
                    Timber.d("Removing ${f.size} old remote candidate(s)")
                    removeIceCandidates(f)
                }
                (it - oldCandidates).let { k ->
                    Timber.d("Adding ${k.size} new remote candidate(s)")
                    for (iceCandidate in k) {
                        addIceCandidate(iceCandidate.iceCandidate)
                    }
                }
            }
            // The list is replaced only after the diff, since the diff reads its old contents; the
            // lock keeps the clear and addAll together.
            session.settings.iceState.remoteCandidates.apply {
                synchronized(this) {
                    clear()
                    addAll(it)
                }
            }
            // The check avoids offering to a closed channel; offer returns without suspending.
            if (!session.statesActor.isClosedForSend)
                session.statesActor.offer(Unit)
            else
                Timber.w("statesActor closed!")
        }

    }
}
