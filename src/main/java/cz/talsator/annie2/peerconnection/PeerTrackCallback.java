/*
 * Callbacks keyed by peer UUID: two hand over a peer's remote audio or video track, and a
 * suspending one sends an integer code together with connection states.
 */
package cz.talsator.annie2.peerconnection;

import java.util.UUID;

import cz.talsator.annie2.webrtc.ConnectionStates;
import kotlin.coroutines.Continuation;
import org.webrtc.AudioTrack;
import org.webrtc.VideoTrack;

public interface PeerTrackCallback {
   void setRemoteAudioTrack(UUID peerId, AudioTrack track);

   void setRemoteVideoTrack(UUID peerId, VideoTrack track);

   Object sendMessage(UUID peerId, int code, ConnectionStates states, Continuation<? super kotlin.f0> continuation);
}
