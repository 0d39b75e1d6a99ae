/* Stand-in for MPAndroidChart (not served by Maven Central): one slice's value. */
package com.github.mikephil.charting.data;

public class PieEntry {
    final float value;

    public PieEntry(float value, Object data) {
        this.value = value;
    }
}
