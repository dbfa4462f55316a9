// Stand-in for MPAndroidChart's YAxis (not served by any registry; a renderer).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean forceLabels;
    private float spaceTop = 10f;
    private float axisMinimum = Float.NaN;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setLabelCount(int labelCount, boolean force) {
        setLabelCount(labelCount);
        forceLabels = force;
    }

    /** Room left above the highest value, in percent of the chart's height. */
    public void setSpaceTop(float spaceTop) {
        this.spaceTop = spaceTop;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }
}
