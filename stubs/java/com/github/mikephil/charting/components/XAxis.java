// Stand-in for MPAndroidChart's XAxis (not served by any registry; a renderer).
package com.github.mikephil.charting.components;

/**
 * Kept only; no axis is drawn, unlike MPAndroidChart.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;
    private float granularity = 1f;
    private boolean drawLabels = true;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }
}
