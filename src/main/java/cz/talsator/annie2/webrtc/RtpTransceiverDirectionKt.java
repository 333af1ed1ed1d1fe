/*
 * Treats RtpTransceiverDirection values as sets of two capabilities, send and receive, and
 * provides union, difference and membership tests as static helpers. Each helper takes its
 * receiver as the first parameter. plus merges the capabilities, minus removes them, and isSend
 * and isRecv each test one capability. Enum constants not listed fall to the default branches,
 * which throw NoWhenBranchMatchedException.
 */
package cz.talsator.annie2.webrtc;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.RtpTransceiver.RtpTransceiverDirection;

public abstract class RtpTransceiverDirectionKt {
    // Union of the send and receive capabilities of both directions.
    public static final RtpTransceiverDirection plus(RtpTransceiverDirection rtpTransceiverDirection, RtpTransceiverDirection direction) {
        Intrinsics.checkNotNullParameter(rtpTransceiverDirection, "$this$plus");
        Intrinsics.checkNotNullParameter(direction, "direction");
        // SEND_RECV already has both capabilities and stays unchanged, while INACTIVE has none and
        // yields the argument. Only a one-sided value meeting the opposite one-sided value widens,
        // e.g. SEND_ONLY plus RECV_ONLY gives SEND_RECV.
        switch (rtpTransceiverDirection) {
            case SEND_RECV:
                return rtpTransceiverDirection;
            case SEND_ONLY:
                // Adding SEND_ONLY or INACTIVE to SEND_ONLY contributes nothing new, so the
                // receiver is returned.
                switch (direction) {
                    case SEND_RECV:
                        return direction;
                    case RECV_ONLY:
                        return RtpTransceiverDirection.SEND_RECV;
                    case SEND_ONLY:
                    case INACTIVE:
                        return rtpTransceiverDirection;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case RECV_ONLY:
                // Mirror of the SEND_ONLY case with the send and receive roles swapped.
                switch (direction) {
                    case SEND_RECV:
                        return direction;
                    case SEND_ONLY:
                        return RtpTransceiverDirection.SEND_RECV;
                    case RECV_ONLY:
                    case INACTIVE:
                        return rtpTransceiverDirection;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case INACTIVE:
                return direction;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Removes the capabilities of the given direction from this direction.
    public static final RtpTransceiverDirection minus(RtpTransceiverDirection rtpTransceiverDirection, RtpTransceiverDirection direction) {
        Intrinsics.checkNotNullParameter(rtpTransceiverDirection, "$this$minus");
        Intrinsics.checkNotNullParameter(direction, "direction");
        // Worked cases: SEND_RECV minus SEND_ONLY gives RECV_ONLY, and SEND_RECV minus SEND_RECV
        // gives INACTIVE. Removing INACTIVE removes nothing.
        switch (rtpTransceiverDirection) {
            case SEND_RECV:
                switch (direction) {
                    case SEND_RECV:
                        return RtpTransceiverDirection.INACTIVE;
                    case SEND_ONLY:
                        return RtpTransceiverDirection.RECV_ONLY;
                    case RECV_ONLY:
                        return RtpTransceiverDirection.SEND_ONLY;
                    case INACTIVE:
                        return rtpTransceiverDirection;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case SEND_ONLY:
                // SEND_ONLY loses its only capability when the argument includes send. RECV_ONLY
                // or INACTIVE has no send to take away, so the receiver is returned.
                switch (direction) {
                    case SEND_RECV:
                    case SEND_ONLY:
                        return RtpTransceiverDirection.INACTIVE;
                    case INACTIVE:
                    case RECV_ONLY:
                        return rtpTransceiverDirection;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case RECV_ONLY:
                // RECV_ONLY empties only when the argument includes receive; subtracting SEND_ONLY
                // leaves it unchanged.
                switch (direction) {
                    case SEND_RECV:
                    case RECV_ONLY:
                        return RtpTransceiverDirection.INACTIVE;
                    case INACTIVE:
                    case SEND_ONLY:
                        return rtpTransceiverDirection;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case INACTIVE:
                // Nothing can be removed from an empty direction, so the result is INACTIVE
                // whatever the argument is.
                return RtpTransceiverDirection.INACTIVE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final boolean isSend(RtpTransceiverDirection rtpTransceiverDirection) {
        Intrinsics.checkNotNullParameter(rtpTransceiverDirection, "$this$isSend");
        // True exactly for the two values that include sending.
        switch (rtpTransceiverDirection) {
            case SEND_RECV:
            case SEND_ONLY:
                return true;
            case RECV_ONLY:
            case INACTIVE:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final boolean isRecv(RtpTransceiverDirection rtpTransceiverDirection) {
        Intrinsics.checkNotNullParameter(rtpTransceiverDirection, "$this$isRecv");
        // True exactly for the two values that include receiving.
        switch (rtpTransceiverDirection) {
            case SEND_RECV:
            case RECV_ONLY:
                return true;
            case SEND_ONLY:
            case INACTIVE:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
