// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves: only the
// members the app calls, written from its callers.
// Draws the stacked bars of the first data set as plain rectangles, or the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends ViewGroup {
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private BarData data;
    private String noDataText = "No chart data available.";
    private Typeface noDataTextTypeface;
    private int noDataTextColor;
    private boolean touchEnabled = true;
    private boolean hardwareAccelerationEnabled;
    private boolean logEnabled;

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * Only stored: no log is written, and setHardwareAccelerationEnabled below sets no layer type
     * as the library's does.
     */
    public void setLogEnabled(boolean enabled) { logEnabled = enabled; }

    public Legend getLegend() { return legend; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public XAxis getXAxis() { return xAxis; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    public String getNoDataText() { return noDataText; }

    public void setNoDataText(String text) { noDataText = text; }

    public Typeface getNoDataTextTypeface() { return noDataTextTypeface; }

    public void setNoDataTextTypeface(Typeface typeface) { noDataTextTypeface = typeface; }

    public int getNoDataTextColor() { return noDataTextColor; }

    public void setNoDataTextColor(int color) { noDataTextColor = color; }

    public boolean isTouchEnabled() { return touchEnabled; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public boolean isHardwareAccelerationEnabled() { return hardwareAccelerationEnabled; }

    public void setHardwareAccelerationEnabled(boolean enabled) { hardwareAccelerationEnabled = enabled; }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarDataSet set = data == null ? null : data.getDataSetByIndex(0);
        if (set == null || set.getEntryCount() == 0) {
            paint.setColor(noDataTextColor);
            paint.setTypeface(noDataTextTypeface);
            // The library centers this text; here it starts at the left edge with its baseline at
            // mid-height.
            canvas.drawText(noDataText, 0, getHeight() / 2f, paint);
            return;
        }
        // Unlike the library, which fits an unset range to the data, an unset minimum or maximum
        // falls back to 0 or 100; only data set 0 is drawn, with no axes, grid, labels or legend.
        float min = Float.isNaN(axisLeft.getAxisMinimum()) ? 0f : axisLeft.getAxisMinimum();
        float max = Float.isNaN(axisLeft.getAxisMaximum()) ? 100f : axisLeft.getAxisMaximum();
        float barWidth = getWidth() / (float) set.getEntryCount();
        List<Integer> colors = set.getColors();
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry entry = set.getEntryForIndex(i);
            float[] vals = entry.getYVals();
            float base = 0f;
            for (int j = 0; vals != null && j < vals.length; j++) {
                paint.setColor(colors.isEmpty() ? 0xFF888888 : colors.get(j % colors.size()));
                float top = getHeight() * (1f - (base + vals[j] - min) / (max - min));
                float bottom = getHeight() * (1f - (base - min) / (max - min));
                canvas.drawRect(i * barWidth, top, (i + 1) * barWidth - 1f, bottom, paint);
                base += vals[j];
            }
        }
    }
}
