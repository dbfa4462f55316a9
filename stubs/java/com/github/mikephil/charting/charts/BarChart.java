// Stand-in for MPAndroidChart's BarChart (not served by any registry; a renderer): plain bars,
// each as high as its value and in its data set's colour, with the axes the app sets kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBarShadow;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The flag is stored but nothing draws it here. MPAndroidChart's BarChart draws a shadow
     * behind each bar when it is set.
     */
    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (maxY <= 0) {
            return;
        }
        maxY *= 1 + axisLeft.getSpaceTop() / 100f;
        float span = maxX - minX + 1, half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                paint.setColor(set.getColor(i));
                float from = (entry.getX() - minX + 0.5f - half) / span;
                drawBar(canvas, from, from + 2 * half / span, Math.max(entry.getY(), 0) / maxY);
            }
        }
    }

    /** One bar from {@code from} to {@code to} along x and {@code value} high, all as fractions of the view. */
    protected void drawBar(Canvas canvas, float from, float to, float value) {
        int width = getWidth(), height = getHeight();
        canvas.drawRect(from * width, height * (1 - value), to * width, height, paint);
    }
}
