// Stand-in for MPAndroidChart's LargeValueFormatter (not served by any registry; a renderer):
// large values shortened with k, m, b, t (1500 -> 1.5k).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.#");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        double shown = value;
        int power = 0;
        while (Math.abs(shown) >= 1000 && power < SUFFIX.length - 1) {
            shown /= 1000;
            power++;
        }
        return format.format(shown) + SUFFIX[power];
    }
}
