// Stand-in for MPAndroidChart's HorizontalBarChart (not served by any registry; a renderer): the
// plain bar chart turned on its side, x running up from the bottom and the bars growing rightwards.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawBar(Canvas canvas, float from, float to, float value) {
        int width = getWidth(), height = getHeight();
        canvas.drawRect(0, height * (1 - to), width * value, height * (1 - from), paint);
    }
}
