package com.app.healthcard.bean;

import java.util.Comparator;

/**
 * Orders Questions by ascending display order. For example, orders 3 and 7 give 3 - 7 = -4, so the
 * question with order 3 sorts first. Equal orders compare as 0, and a stable sort then keeps their
 * input order.
 */
class QuestionComparator implements Comparator<Questions>
{
    /** Compares its two arguments for
     * order. Returns a negative integer, zero, or a positive
     * integer as the first argument is less than, equal to,
     * or greater than the second.<p>
     *
     *
     * @param o1 the first object to be compared.
     * @param o2 the second object to be compared.
     * @return a negative integer, zero, or a positive integer
     * as the first argument is less than, equal to, or greater
     * than the second.
     */
    @Override
    public int compare(Questions o1, Questions o2) {

        // The subtraction returns the correct sign only while the difference fits in an int. If
        // the orders lie far apart, for example near Integer.MIN_VALUE and a positive value, the
        // result overflows and flips sign.
        return (o1.getDisplayOrder()-o2.getDisplayOrder());
    }
}
