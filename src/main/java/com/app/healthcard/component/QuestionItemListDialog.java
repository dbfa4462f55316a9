package com.app.healthcard.component;

import android.app.Dialog;
import android.content.Context;

import com.app.healthcard.bean.SpinnerList;

import java.util.List;

/**
 * Pick list of a "select" question's options. The tapped option becomes the only checked item
 * of the list (what FilterPredicate reads back), and the whole list is reported with its name.
 */
public class QuestionItemListDialog extends ItemListDialog {

    public interface ItemPickerListner {
        void OnDoneButton(Dialog dialog, String newAnswerText, List<SpinnerList> items);
    }

    private final List<SpinnerList> items;
    private final ItemPickerListner listener;

    /**
     * Option names are shown in the order of items, so a picked position indexes items directly.
     */
    public QuestionItemListDialog(Context context, String title, String selectedText, List<SpinnerList> items, int layoutResId, ItemPickerListner listener) {
        super(context, title, selectedText, SelectionItemListDialog.names(items), layoutResId);
        this.items = items;
        this.listener = listener;
    }

    @Override
    void onItemPicked(int position) {
        // Unchecks every other option, so exactly one stays checked even if an earlier pick set
        // another.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(i == position);
        }
        // The list that was passed in is reported, now changed in place.
        listener.OnDoneButton(this, items.get(position).getName(), items);
    }
}
