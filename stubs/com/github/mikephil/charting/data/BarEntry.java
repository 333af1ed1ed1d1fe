// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves: only the
// members the app calls, written from its callers.
package com.github.mikephil.charting.data;

/** One stacked bar: x and the stacked values, y being their sum. */
public class BarEntry {
    private final float x;
    private float[] vals;

    public BarEntry(float x, float[] vals) {
        this.x = x;
        setVals(vals);
    }

    public float getX() { return x; }

    public float[] getYVals() { return vals; }

    public void setVals(float[] vals) { this.vals = vals; }

    public float getY() {
        float sum = 0f;
        if (vals != null) for (float v : vals) sum += v;
        return sum;
    }

    @Override
    public String toString() {
        return "BarEntry(x=" + x + ", y=" + getY() + ")";
    }
}
