/*
 * Load-time tables mapping PeerConnectionState and SessionDescription.Type ordinals to switch case
 * numbers, with 0 for any constant left unmapped.
 */
package cz.talsator.annie2.peerconnection;

import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public abstract class PeerStateSwitchMaps {
   public static final int[] $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState = new int[PeerConnection.PeerConnectionState.values().length];
   public static final int[] $SwitchMap$org$webrtc$SessionDescription$Type;

   static {
      // Only FAILED and CLOSED are given cases, so states such as CONNECTED read 0.
      $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.FAILED.ordinal()] = 1;
      $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.CLOSED.ordinal()] = 2;
      $SwitchMap$org$webrtc$SessionDescription$Type = new int[SessionDescription.Type.values().length];
      // OFFER, ANSWER and PRANSWER get 1, 2 and 3, which keeps the provisional answer distinct
      // from a final one.
      $SwitchMap$org$webrtc$SessionDescription$Type[SessionDescription.Type.OFFER.ordinal()] = 1;
      $SwitchMap$org$webrtc$SessionDescription$Type[SessionDescription.Type.ANSWER.ordinal()] = 2;
      $SwitchMap$org$webrtc$SessionDescription$Type[SessionDescription.Type.PRANSWER.ordinal()] = 3;
   }

   public PeerStateSwitchMaps() {
   }
}
