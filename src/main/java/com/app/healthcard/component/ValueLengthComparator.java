package com.app.healthcard.component;

import java.util.Comparator;

/**
 * Orders strings by length, longest first, so that after sorting the first one is the longest.
 */
public class ValueLengthComparator implements Comparator<String> {
    @Override
    public int compare(String o1, String o2) {
        // Lengths are never negative, so the subtraction cannot overflow.
        return o2.length() - o1.length();
    }
}
