/*
 * Gives RtpTransceiverDirection the + and - operators and the isSend and isRecv properties. Each
 * one passes its arguments unchanged to the function of the same name in
 * RtpTransceiverDirectionKt, so Kotlin callers get exactly the results that Java callers get.
 */
package cz.talsator.annie2.stream2.webrtc

import cz.talsator.annie2.webrtc.RtpTransceiverDirectionKt
import org.webrtc.RtpTransceiver.RtpTransceiverDirection

/** Kotlin form of [RtpTransceiverDirectionKt]: directions as pairs of send and receive flags. */
operator fun RtpTransceiverDirection.plus(direction: RtpTransceiverDirection): RtpTransceiverDirection =
    RtpTransceiverDirectionKt.plus(this, direction)

operator fun RtpTransceiverDirection.minus(direction: RtpTransceiverDirection): RtpTransceiverDirection =
    RtpTransceiverDirectionKt.minus(this, direction)

val RtpTransceiverDirection.isSend: Boolean get() = RtpTransceiverDirectionKt.isSend(this)

val RtpTransceiverDirection.isRecv: Boolean get() = RtpTransceiverDirectionKt.isRecv(this)
