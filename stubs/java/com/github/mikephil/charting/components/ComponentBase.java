// Stand-in for MPAndroidChart's ComponentBase (not served by any registry; a renderer): the
// settings shared by a chart's description, legend and axes.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
