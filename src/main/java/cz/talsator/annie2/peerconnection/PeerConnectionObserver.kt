/*
 * Receives WebRTC PeerConnection callbacks for one PeerSession and turns them into session state,
 * signaling traffic and track handoffs. Connection, ICE and signaling states are written into
 * wrapper.settings first, and then a bare Unit is offered to wrapper.statesActor so that its
 * consumer reads the stored values. Local ICE candidates build up in settings, and each change
 * sends the full current list to an unbounded actor that runs IceCandidateActorJob. Signaling
 * transitions set transceiver directions and attach local or remote tracks. Renegotiation runs as
 * a coroutine on the session's scope.
 */
package cz.talsator.annie2.peerconnection

import android.annotation.SuppressLint
import cz.talsator.annie2.webrtc.DataIceCandidate
import cz.talsator.annie2.stream2.webrtc.isRecv
import cz.talsator.annie2.stream2.webrtc.isSend
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import timber.log.Timber
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack

class PeerConnectionObserver internal constructor(
    internal val wrapper: PeerSession
) : PeerConnection.Observer {

    /**
     * Created at construction on the session's coroutine scope, so the actor lives as long as that
     * scope. With Channel.UNLIMITED, offer never refuses for lack of room; it fails only once the
     * channel is closed, and then the check calls in the ICE callbacks throw
     * IllegalStateException.
     */
    private val iceCandidateChannel = wrapper.actor<Array<IceCandidate>>(CoroutineName("ice"), Channel.UNLIMITED) {
        IceCandidateActorJob(this@PeerConnectionObserver).invokeSuspend(this)
    }

    override fun onAddStream(stream: MediaStream) {
        Timber.w("${wrapper.threadName()}\tRemote media stream added $stream")
    }

    override fun onAddTrack(receiver: RtpReceiver, streams: Array<out MediaStream>) {
        Timber.d("${wrapper.threadName()}\tNew track from remote peer: $receiver $streams")
        wrapper.logTransceivers()
    }

    /**
     * The state is stored before the signal is offered, so whoever consumes the Unit sees the new
     * value. When statesActor is already closed, the state is still kept but only a warning is
     * logged.
     */
    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        Timber.d("${wrapper.threadName()}\tPeerConnectionState: $newState")
        wrapper.settings.peerConnectionState = newState
        if (!wrapper.statesActor.isClosedForSend) {
            wrapper.statesActor.offer(Unit)
        } else {
            Timber.w("statesActor closed!")
        }
    }

    override fun onDataChannel(dataChannel: DataChannel) {
        Timber.d("Got DataChannel: $dataChannel")
    }

    /**
     * The whole list is sent each time, not just the new candidate. Example: when the third
     * candidate arrives, the actor receives an array of three. The !! throws if any stored
     * DataIceCandidate has a null iceCandidate, and check throws if the channel refuses the offer.
     */
    override fun onIceCandidate(candidate: IceCandidate) {
        Timber.d("${wrapper.threadName()}\tLocal IceCandidate added")
        wrapper.settings.iceState.localCandidates.add(DataIceCandidate(candidate))
        check(iceCandidateChannel.offer(wrapper.settings.iceState.localCandidates.map { it.iceCandidate!! }.toTypedArray()))
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) {
        Timber.d("${wrapper.threadName()}\tLocal IceCandidate removed")
        // Removal matches wrappers by DataIceCandidate equality, so a removed candidate is only
        // dropped if a newly built wrapper for it equals the stored one; the remaining list is
        // then sent as a fresh snapshot.
        wrapper.settings.iceState.localCandidates -= candidates.map { iceCandidate ->
            DataIceCandidate(iceCandidate)
        }
        check(iceCandidateChannel.offer(wrapper.settings.iceState.localCandidates.map { it.iceCandidate!! }.toTypedArray()))
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        Timber.d("${wrapper.threadName()}\tWebRTC ICE connection changed to state $iceConnectionState")
        wrapper.settings.iceState.iceConnectionState = iceConnectionState
        if (!wrapper.statesActor.isClosedForSend) {
            wrapper.statesActor.offer(Unit)
        } else {
            Timber.w("statesActor closed!")
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        Timber.d("${wrapper.threadName()}\tICE receiving: $receiving")
    }

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
        Timber.d("${wrapper.threadName()}\tICE gathering: $newState")
        wrapper.settings.iceState.setIceGatheringState(newState)
        if (!wrapper.statesActor.isClosedForSend) {
            wrapper.statesActor.offer(Unit)
        } else {
            Timber.w("statesActor closed!")
        }
    }

    override fun onRemoveStream(stream: MediaStream) {
        Timber.w("${wrapper.threadName()}\tRemote media stream removed $stream")
    }

    override fun onRenegotiationNeeded() {
        Timber.d("${wrapper.threadName()}\tWebRTC renegotiation needed")
        // Renegotiation is skipped in both NEW and CLOSED, although the log message names only
        // NEW. In any other connection state it goes ahead.
        if (wrapper.settings.peerConnectionState == PeerConnection.PeerConnectionState.NEW ||
            wrapper.settings.peerConnectionState == PeerConnection.PeerConnectionState.CLOSED
        ) {
            Timber.d("${wrapper.threadName()}\tTrying to renegotiate in state NEW. Renegotiation ignored.")
            return
        }
        // Runs asynchronously on the session scope, so this callback returns at once and
        // renegotiateIfAllowed decides whether anything happens.
        wrapper.launch {
            RenegotiationJob(this@PeerConnectionObserver).invokeSuspend()
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        Timber.d("${wrapper.threadName()}\tWebRTC signaling changed to state $signalingState")

        wrapper.logTransceivers()
        when (signalingState) {
            PeerConnection.SignalingState.STABLE -> {
                // In STABLE, each transceiver's direction is looked up by mid in the directions
                // recorded from the offer. A transceiver with no recorded entry keeps its current
                // direction, yet it still goes through the track step below.
                wrapper.collectTransceivers().forEach { transceiver ->
                    val dir = wrapper.getDirections()[transceiver.mid]

                    if (dir == null) {
                        Timber.w("Transceiver ${transceiver.mid} was not in OFFER!")
                    } else {
                        // Mirror the direction the offer asked for
                        when (dir) {
                            // Example: if the offer recorded SEND_ONLY for a mid, this side
                            // becomes RECV_ONLY, and the reverse holds too; SEND_RECV, INACTIVE
                            // and any other value is copied unchanged.
                            RtpTransceiver.RtpTransceiverDirection.SEND_ONLY -> {
                                transceiver.direction = RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
                            }
                            RtpTransceiver.RtpTransceiverDirection.RECV_ONLY -> {
                                transceiver.direction = RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
                            }
                            else -> {
                                transceiver.direction = dir
                            }
                        }
                    }

                    // When the resulting direction passes isRecv, a local track is attached to the
                    // sender. For audio, the source factory is started before its track is
                    // fetched, while video takes its track directly from the media sources.
                    if (transceiver.direction.isRecv) {
                        when (transceiver.mediaType) {
                            MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO -> {
                                wrapper.getSourceFactory().start()
                                // The false argument is WebRTC's takeOwnership flag, so the track
                                // stays owned by the media sources and is not disposed with the
                                // sender.
                                transceiver.sender.setTrack(wrapper.getMediaSources().getAudioTrack(), false)
                            }
                            MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO -> {
                                transceiver.sender.setTrack(wrapper.getMediaSources().getVideoTrack(), false)
                            }
                            else -> {
                                Timber.wtf("Unknown transceiver media type ${transceiver.mediaType}")
                            }
                        }
                    }
                }

            }
            // With a remote offer applied, each transceiver's receiver track is handed to the
            // track listener under the remote id, but only when the direction passes isSend.
            PeerConnection.SignalingState.HAVE_REMOTE_OFFER -> {
                wrapper.collectTransceivers().forEach { transceiver ->
                    val track = transceiver.receiver.track()

                    when (transceiver.mediaType) {
                        MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO -> {
                            Timber.d("${wrapper.threadName()}\t\tAudioTrack(${track?.id()},${track?.kind()}, ${track?.state()})")
                            if (transceiver.direction.isSend) {
                                // The cast to AudioTrack throws if the receiver has no track or it
                                // is not audio; the cast to VideoTrack below works the same way.
                                wrapper.getTrackListener().setRemoteAudioTrack(wrapper.getRemoteId(), track as AudioTrack)
                            } else if (transceiver.direction == RtpTransceiver.RtpTransceiverDirection.INACTIVE) {
                                // An audio transceiver set to INACTIVE stops the local source
                                // factory instead of passing on a track.
                                wrapper.getSourceFactory().stop()
                            }
                        }
                        MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO -> {
                            Timber.d("${wrapper.threadName()}\t\tVideoTrack(${track?.id()},${track?.kind()}, ${track?.state()})")
                            if (transceiver.direction.isSend) {
                                wrapper.getTrackListener().setRemoteVideoTrack(wrapper.getRemoteId(), track as VideoTrack)
                            }
                        }
                        else -> {
                            Timber.wtf("Unknown transceiver media type ${transceiver.mediaType}")
                        }
                    }
                }
            }
            else -> {
            }
        }
        wrapper.logTransceivers()

        // The signaling state is recorded only after the transceiver work above, so the
        // statesActor signal goes out once directions and tracks are already set.
        wrapper.settings.setSignalingState(signalingState)
        if (!wrapper.statesActor.isClosedForSend) {
            wrapper.statesActor.offer(Unit)
        } else {
            Timber.w("statesActor closed!")
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun onTrack(transceiver: RtpTransceiver) {
        Timber.d("${wrapper.threadName()}\tonTrack: $transceiver (${transceiver.mediaType},${transceiver.direction})")
        wrapper.logTransceivers()

        val track = transceiver.receiver.track()
        // Dispatch is on the track's kind string, and a null track or any other kind does nothing.
        // In each branch track is smart-cast to non-null, since kind() returned a matching value.
        when (track?.kind()) {
            "video" -> {
                Timber.d("${wrapper.threadName()}\t\tonTrack(video[${track.id()},${track.kind()}, ${track.state()}])")
                wrapper.getTrackListener().setRemoteVideoTrack(wrapper.getRemoteId(), track as VideoTrack)
            }
            "audio" -> {
                Timber.d("${wrapper.threadName()}\t\tonTrack(audio[${track.id()},${track.kind()}, ${track.state()}])")
                wrapper.getTrackListener().setRemoteAudioTrack(wrapper.getRemoteId(), track as AudioTrack)
            }
        }

        wrapper.logTransceivers()
    }
}
