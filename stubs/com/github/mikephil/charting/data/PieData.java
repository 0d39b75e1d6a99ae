/* Stand-in for MPAndroidChart (not served by Maven Central): what a PieChart draws. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

public class PieData {
    final PieDataSet set;
    boolean drawValues = true;

    public PieData(PieDataSet set) {
        this.set = set;
    }

    /**
     * Stored but never used here, while MPAndroidChart draws slice values.
     */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public int getEntryCount() {
        return set.entries.size();
    }

    /** The share of slice i in the whole, from 0 to 1. */
    public float getFraction(int i) {
        float sum = 0;
        for (PieEntry e : set.entries) sum += Math.max(0, e.value);
        return sum == 0 ? 0 : Math.max(0, set.entries.get(i).value) / sum;
    }

    public int getColor(int i) {
        return set.colors.isEmpty() ? Color.GRAY : set.colors.get(i % set.colors.size());
    }
}
