// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves: only the
// members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<BarEntry> getValues() { return values; }

    public int getEntryCount() { return values.size(); }

    public BarEntry getEntryForIndex(int index) { return values.get(index); }

    /** Colors given as color resource ids, resolved against the context. */
    public void setColors(int[] colorRes, Context context) {
        colors.clear();
        for (int res : colorRes) colors.add(ContextCompat.getColor(context, res));
    }

    public List<Integer> getColors() { return colors; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public String getLabel() { return label; }

    @Override
    public String toString() {
        return "BarDataSet(" + label + ", entries=" + values.size() + ")";
    }
}
