/*
 * Callback interface for per-connection events, keyed by UUID: incoming audio and video tracks,
 * and changes to the connection's combined states.
 */
package cz.talsator.annie2.webrtc;

import java.util.UUID;

import org.webrtc.AudioTrack;
import org.webrtc.VideoTrack;

public interface ConnectionListener {
    void onAudioTrack(UUID uuid, AudioTrack audioTrack);

    void onStateChanged(UUID uuid, ConnectionStates connectionStates);

    void onVideoTrack(UUID uuid, VideoTrack videoTrack);
}
