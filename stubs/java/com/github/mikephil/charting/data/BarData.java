// Stand-in for MPAndroidChart's BarData (not served by any registry; a renderer).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    /** Keeps the caller's list itself: sets added to it later belong to the chart too. */
    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /** Width of one bar, in units of x. */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
