package com.app.healthcard.component;

import com.app.healthcard.bean.Questions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders a question map by ascending display order. Questions with the same order keep the
 * order they had in the given map.
 */
public class QuestionMapComparator {

    /**
     * Returns a new map and does not reorder the given one. An empty map gives an empty map.
     */
    public static Map<String, Questions> sortByValue(Map<String, Questions> map) {
        List<Map.Entry<String, Questions>> entries = new ArrayList<>(map.entrySet());
        // Collections.sort is stable, which is what keeps equal display orders in their given
        // order.
        Collections.sort(entries, new Comparator<Map.Entry<String, Questions>>() {
            @Override
            public int compare(Map.Entry<String, Questions> o1, Map.Entry<String, Questions> o2) {
                // Integer.compare, unlike subtraction, cannot overflow on extreme orders.
                return Integer.compare(o1.getValue().getDisplayOrder(), o2.getValue().getDisplayOrder());
            }
        });
        // LinkedHashMap keeps insertion order; a HashMap would lose the sort.
        Map<String, Questions> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Questions> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }
}
