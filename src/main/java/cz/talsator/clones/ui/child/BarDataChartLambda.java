/*
 * One-argument function that sets the BarData it receives on the captured BarChart and returns
 * Unit. A null argument fails the not-null check before the chart is touched.
 */
package cz.talsator.clones.ui.child;

import kotlin.Unit;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BarDataChartLambda extends Lambda<Unit> implements Function1<BarData, Unit> {
    final /* synthetic */ BarChart chart;

    @Override
    public /* synthetic */ Unit invoke(BarData p1) {
        applyBarData(p1);
        return Unit.INSTANCE;
    }

    public final void applyBarData(BarData barData) {
        // Because this throws before setData, a null argument leaves the chart's current data in
        // place.
        Intrinsics.checkNotNullParameter(barData, "barData");
        this.chart.setData(barData);
    }

    BarDataChartLambda(BarChart $receiver) {
        super(1);
        this.chart = $receiver;
    }
}
