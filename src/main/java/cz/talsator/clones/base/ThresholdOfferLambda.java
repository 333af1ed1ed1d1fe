package cz.talsator.clones.base;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.m4.c1;

final class ThresholdOfferLambda extends Lambda implements Function1 {
    final c1 thresholdChartActor;

    @Override
    public Object invoke(Object o) {
        offerThreshold(((Number) o).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void offerThreshold(int threshold) {
        // The cast keeps only the low eight bits: 200 becomes -56, and 256 becomes 0.
        thresholdChartActor.offer((byte) threshold);
    }

    ThresholdOfferLambda(c1 $receiver) {
        super(1);
        thresholdChartActor = $receiver;
    }
}
