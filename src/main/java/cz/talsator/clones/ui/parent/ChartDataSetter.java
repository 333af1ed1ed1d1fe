/*
 * One-argument function that hands the data it receives to the captured chart's setData and
 * returns Unit.
 */
package cz.talsator.clones.ui.parent;

import kotlin.Unit;

final class ChartDataSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final h.f.a.a.c.a chart;

    @Override
    public Object invoke(Object p1) {
        // The cast throws ClassCastException for anything other than h.f.a.a.e.a.
        invoke((h.f.a.a.e.a) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(h.f.a.a.e.a barData) {
        chart.setData(barData);
    }

    ChartDataSetter(h.f.a.a.c.a chart) {
        super(1);
        this.chart = chart;
    }
}
