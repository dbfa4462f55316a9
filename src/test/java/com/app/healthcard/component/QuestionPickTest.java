/*
 * Checks two question-form helpers with no server involved: QuestionMapComparator.sortByValue on a
 * small map, and QuestionItemListDialog choosing among three options. The dialog test taps two
 * items, then reads back both the answer handed to the listener and the option that
 * FilterPredicate still finds checked.
 */
package com.app.healthcard.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.app.healthcard.R;
import com.app.healthcard.bean.Questions;
import com.app.healthcard.bean.SpinnerList;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The form numbers questions in display order and saves the one option last picked for a select question. */
@RunWith(RobolectricTestRunner.class)
public class QuestionPickTest {

    @Test
    public void questionsFollowDisplayOrderAndTiesKeepTheirPlace() {
        Map<String, Questions> map = new LinkedHashMap<>();
        // Display orders 12, 3, 7 and 3 for q0 to q3 sort ascending to q1 (3), q3 (3), q2 (7) and
        // q0 (12); the two 3s stay in insertion order, which the LinkedHashMap fixes.
        int[] orders = {12, 3, 7, 3};
        for (int i = 0; i < orders.length; i++) {
            Questions q = new Questions();
            q.setDisplayOrder(orders[i]);
            map.put("q" + i, q);
        }
        assertArrayEquals(new String[]{"q1", "q3", "q2", "q0"}, QuestionMapComparator.sortByValue(map).keySet().toArray());
    }

    @Test
    public void onlyTheLastPickedOptionStaysChecked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<SpinnerList> options = new ArrayList<>();
        for (String name : new String[]{"Yes", "No", "Not known"}) {
            SpinnerList item = new SpinnerList();
            item.setId(name);
            item.setName(name);
            options.add(item);
        }
        final String[] shown = new String[1];
        QuestionItemListDialog dialog = new QuestionItemListDialog(activity, "Select", "Select", options,
                R.layout.pop_up_question_list, new QuestionItemListDialog.ItemPickerListner() {
            @Override
            public void OnDoneButton(Dialog d, String newAns, List<SpinnerList> items) {
                shown[0] = newAns;
            }
        });
        dialog.show();
        ListView list = dialog.findViewById(R.id.lvItems);
        // Idling the main looper lets the list lay out its rows, so getChildAt returns views that
        // can be clicked.
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Tapping Yes and then Not known must leave only the last choice marked; no done button is
        // pressed, so the item clicks alone must report the answer to the listener.
        list.performItemClick(list.getChildAt(2), 2, 2);

        assertEquals("Not known", shown[0]);
        // getOnlyElement throws unless exactly one option passes the predicate, so a Yes that
        // stayed checked would fail the test.
        SpinnerList picked = Iterables.getOnlyElement(Collections2.filter(options, new FilterPredicate().predicateSpnList));
        assertEquals("Not known", picked.getId());
    }
}
