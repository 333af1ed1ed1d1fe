/*
 * Lets coroutines await PeerConnectionManager's callback-style SDP calls. Each wrapper hands its
 * continuation to the matching three-argument overload and returns whatever that overload returns,
 * so the overload must either return the result at once or return the suspension marker and later
 * resume the continuation exactly once. The continuation is not intercepted, so the coroutine goes
 * on running on whichever thread resumes it.
 */
package cz.talsator.annie2.webrtc2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import java.util.UUID

// The suspending form of PeerConnectionManager's SDP calls, as its Kotlin callers (PeerSession) call them.

suspend fun PeerConnectionManager.createOffer(remoteId: UUID, peerConnection: PeerConnection): SessionDescription =
    suspendCoroutineUninterceptedOrReturn { createOffer(remoteId, peerConnection, it) }

suspend fun PeerConnectionManager.createAnswer(remoteId: UUID, peerConnection: PeerConnection): SessionDescription =
    suspendCoroutineUninterceptedOrReturn { createAnswer(remoteId, peerConnection, it) }

suspend fun PeerConnectionManager.setLocalDescription(peerConnection: PeerConnection, description: SessionDescription): Unit =
    suspendCoroutineUninterceptedOrReturn { setLocalDescription(peerConnection, description, it) }

suspend fun PeerConnectionManager.setRemoteDescription(peerConnection: PeerConnection, description: SessionDescription): Unit =
    suspendCoroutineUninterceptedOrReturn { setRemoteDescription(peerConnection, description, it) }
