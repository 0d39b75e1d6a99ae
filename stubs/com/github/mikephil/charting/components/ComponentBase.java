/* Stand-in for MPAndroidChart (not served by Maven Central): a legend or description that may be hidden. */
package com.github.mikephil.charting.components;

public class ComponentBase {
    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
