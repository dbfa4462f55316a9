package com.app.healthcard.component;

import com.app.healthcard.bean.SpinnerList;
import com.google.common.base.Predicate;

/**
 * predicateSpnList keeps the checked items of a pick list.
 */
public class FilterPredicate {
    public Predicate<SpinnerList> predicateSpnList = new Predicate<SpinnerList>() {
        @Override
        public boolean apply(SpinnerList spinnerList) {
            // Null items are dropped instead of throwing.
            return spinnerList != null && spinnerList.isCheck();
        }
    };
}
