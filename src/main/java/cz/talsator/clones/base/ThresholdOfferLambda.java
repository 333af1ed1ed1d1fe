/*
 * Forwards each integer threshold it receives to a Byte send channel by calling offer.
 */
package cz.talsator.clones.base;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.channels.SendChannel;

final class ThresholdOfferLambda extends Lambda<kotlin.Unit> implements Function1<Integer, kotlin.Unit> {
    final SendChannel<Byte> thresholdChartActor;

    @Override
    public kotlin.Unit invoke(Integer o) {
        offerThreshold(o.intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void offerThreshold(int threshold) {
        // The narrowing cast keeps only the low 8 bits, so 200 arrives as -56; the boolean from
        // offer is dropped, so a refused value is lost without notice.
        thresholdChartActor.offer((byte) threshold);
    }

    ThresholdOfferLambda(SendChannel<Byte> $receiver) {
        super(1);
        thresholdChartActor = $receiver;
    }
}
