// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves: only the
// members the app calls, written from its callers.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private int axisLineColor;
    private float axisLineWidth = 1f;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    /**
     * The library clamps the count to 2 through 25; this stores any count.
     */
    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }

    public int getLabelCount() { return labelCount; }

    public void setAxisLineColor(int color) { axisLineColor = color; }

    public void setAxisLineWidth(float width) { axisLineWidth = width; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    /**
     * Unset, this gives NaN; the library's gives the range fitted to the data.
     */
    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    public float getAxisMaximum() { return axisMaximum; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }
}
