/*
 * Load-time lookup tables that turn WebRTC enum constants into small case numbers for switch
 * statements. Each array is sized to its enum's value count and filled once when the class loads.
 * A constant with no entry reads 0, which falls through to a switch's default branch. Because
 * entries are indexed by ordinal() at load time, the case numbers stay correct even if the
 * library's constants are reordered.
 */
package cz.talsator.annie2.peerconnection;

import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpTransceiver;

public abstract class MediaSwitchMaps {
   /**
    * Five MediaType tables hold the same mapping, audio to 1 and video to 2, and each is a
    * separate array with its own copy.
    */
   public static final int[] $SwitchMap$org$webrtc$MediaStreamTrack$MediaType = new int[MediaStreamTrack.MediaType.values().length];
   public static final int[] $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$;
   public static final int[] $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$;
   public static final int[] $SwitchMap$org$webrtc$RtpTransceiver$RtpTransceiverDirection;
   public static final int[] $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$$;
   public static final int[] $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$$$;
   public static final int[] $SwitchMap$org$webrtc$PeerConnection$SignalingState;

   static {
      // audioType and videoType are fetched once and reused to fill every MediaType table.
      MediaStreamTrack.MediaType audioType = MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType[audioType.ordinal()] = 1;
      MediaStreamTrack.MediaType videoType = MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType[videoType.ordinal()] = 2;
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$ = new int[MediaStreamTrack.MediaType.values().length];
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$[audioType.ordinal()] = 1;
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$[videoType.ordinal()] = 2;
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$ = new int[MediaStreamTrack.MediaType.values().length];
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$[audioType.ordinal()] = 1;
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$[videoType.ordinal()] = 2;
      // Only SEND_ONLY (1) and RECV_ONLY (2) are mapped, so every other direction reads 0.
      $SwitchMap$org$webrtc$RtpTransceiver$RtpTransceiverDirection = new int[RtpTransceiver.RtpTransceiverDirection.values().length];
      $SwitchMap$org$webrtc$RtpTransceiver$RtpTransceiverDirection[RtpTransceiver.RtpTransceiverDirection.SEND_ONLY.ordinal()] = 1;
      $SwitchMap$org$webrtc$RtpTransceiver$RtpTransceiverDirection[RtpTransceiver.RtpTransceiverDirection.RECV_ONLY.ordinal()] = 2;
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$$ = new int[MediaStreamTrack.MediaType.values().length];
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$$[audioType.ordinal()] = 1;
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$$[videoType.ordinal()] = 2;
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$$$ = new int[MediaStreamTrack.MediaType.values().length];
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$$$[audioType.ordinal()] = 1;
      $SwitchMap$org$webrtc$MediaStreamTrack$MediaType$$$$[videoType.ordinal()] = 2;
      // HAVE_REMOTE_OFFER maps to 1 and STABLE to 2; every other signaling state gives 0, so
      // HAVE_LOCAL_OFFER, for example, takes the default branch.
      $SwitchMap$org$webrtc$PeerConnection$SignalingState = new int[PeerConnection.SignalingState.values().length];
      $SwitchMap$org$webrtc$PeerConnection$SignalingState[PeerConnection.SignalingState.HAVE_REMOTE_OFFER.ordinal()] = 1;
      $SwitchMap$org$webrtc$PeerConnection$SignalingState[PeerConnection.SignalingState.STABLE.ordinal()] = 2;
   }

   public MediaSwitchMaps() {
   }
}
