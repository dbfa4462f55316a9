package com.app.healthcard.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a numeric field within min..max: an edit that would make the text a number outside the
 * range, or not a number, is refused.
 */
public class InputFilterMinMax implements InputFilter {

    private final double min;
    private final double max;

    public InputFilterMinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The text as it would read after the edit: typing "5" after "12" checks "125".
            String input = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // Empty text and a lone "." pass, so the field can be cleared or a decimal begun.
            if (input.isEmpty() || ".".equals(input)) {
                return null;
            }
            double value = Double.parseDouble(input);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            Utility.catchException(e);
        }
        // Returning "" drops the inserted text, while returning null keeps it.
        return "";
    }
}
