/*
 * Mutable pair of audio and video RTP transceiver directions with value-based equals, hashCode and
 * toString. The two-argument constructor and both setters reject null, so directions set through
 * them are never null. The mask constructor fills omitted directions with INACTIVE, and the
 * no-argument constructor uses it to make both INACTIVE.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.webrtc.RtpTransceiver;

public final class ConnectionConfig {
   private RtpTransceiver.RtpTransceiverDirection audio;
   private RtpTransceiver.RtpTransceiverDirection video;

   public ConnectionConfig(RtpTransceiver.RtpTransceiverDirection audio, RtpTransceiver.RtpTransceiverDirection video) {
      Intrinsics.checkNotNullParameter(audio, "audio");
      Intrinsics.checkNotNullParameter(video, "video");
      this.audio = audio;
      this.video = video;
   }

   public ConnectionConfig() {
      // Mask 3 has bits 1 and 2 set, so both nulls are replaced with INACTIVE before the checking
      // constructor sees them.
      this(null, null, 3, null);
   }

   // Default-argument constructor: each bit set in the mask replaces that direction with INACTIVE.
   public ConnectionConfig(RtpTransceiver.RtpTransceiverDirection audio, RtpTransceiver.RtpTransceiverDirection video, int mask, DefaultConstructorMarker marker) {
      // Example: mask 2 with audio SEND_ONLY gives audio SEND_ONLY and video INACTIVE, whatever
      // video was passed.
      this((mask & 1) != 0 ? RtpTransceiver.RtpTransceiverDirection.INACTIVE : audio,
            (mask & 2) != 0 ? RtpTransceiver.RtpTransceiverDirection.INACTIVE : video);
   }

   public final RtpTransceiver.RtpTransceiverDirection getAudio() {
      return this.audio;
   }

   public final RtpTransceiver.RtpTransceiverDirection getVideo() {
      return this.video;
   }

   public final void setAudio(RtpTransceiver.RtpTransceiverDirection audio) {
      // Rejecting null here keeps the same non-null rule the checking constructor applies.
      Intrinsics.checkNotNullParameter(audio, "<set-?>");
      this.audio = audio;
   }

   public final void setVideo(RtpTransceiver.RtpTransceiverDirection video) {
      Intrinsics.checkNotNullParameter(video, "<set-?>");
      this.video = video;
   }

   @Override
   public boolean equals(Object other) {
      // The same instance is equal at once; otherwise other must be a ConnectionConfig with
      // matching audio and video.
      if (this != other) {
         if (other instanceof ConnectionConfig) {
            ConnectionConfig config = (ConnectionConfig)other;
            if (Intrinsics.areEqual(this.audio, config.audio) && Intrinsics.areEqual(this.video, config.video)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      RtpTransceiver.RtpTransceiverDirection direction = this.audio;
      int videoHash = 0;
      int audioHash;
      if (direction != null) {
         audioHash = direction.hashCode();
      } else {
         audioHash = 0;
      }

      direction = this.video;
      if (direction != null) {
         videoHash = direction.hashCode();
      }

      // A null direction hashes as 0, and the audio*31+video mix uses the same two fields that
      // equals compares, so equal configs hash alike.
      return audioHash * 31 + videoHash;
   }

   @Override
   public String toString() {
      return "ConnectionConfig(audio=" + this.audio + ", video=" + this.video + ")";
   }
}
