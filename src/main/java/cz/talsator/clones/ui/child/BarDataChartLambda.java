package cz.talsator.clones.ui.child;

import kotlin.Unit;
import kotlin.n0.c.Function1;
import kotlin.n0.d.Intrinsics;
import kotlin.n0.d.Lambda;

final class BarDataChartLambda extends Lambda implements Function1 {
    final /* synthetic */ h.f.a.a.c.a chart;

    @Override
    public /* synthetic */ Object K(Object p1) {
        applyBarData((h.f.a.a.e.a) p1);
        return Unit.a;
    }

    /**
     * Puts the given bar data on the captured chart.
     */
    public final void applyBarData(h.f.a.a.e.a barData) {
        Intrinsics.e(barData, "barData");
        this.chart.setData(barData);
    }

    BarDataChartLambda(h.f.a.a.c.a $receiver) {
        super(1);
        this.chart = $receiver;
    }
}
