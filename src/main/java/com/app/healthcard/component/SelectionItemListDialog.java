/*
 * Shows SpinnerList items in a single-choice list by their names and hands the tapped item back to
 * a listener. The constructor turns the items into the name list the base dialog displays, so a
 * picked position indexes the names and the items alike, and onItemPicked maps it back to the
 * SpinnerList.
 */
package com.app.healthcard.component;

import android.app.Dialog;
import android.content.Context;

import com.app.healthcard.bean.SpinnerList;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice pick list of SpinnerList items by name; the tapped item is reported with its name.
 */
public class SelectionItemListDialog extends ItemListDialog {

    public interface ItemPickerListner {
        void OnDoneButton(Dialog dialog, String selectedName, SpinnerList selectedItem);
    }

    private final List<SpinnerList> items;
    private final ItemPickerListner listener;

    public SelectionItemListDialog(Context context, String title, String selectedText, List<SpinnerList> items, int layoutResId, ItemPickerListner listener) {
        super(context, title, selectedText, names(items), layoutResId);
        this.items = items;
        this.listener = listener;
    }

    /**
     * Names are added in list order, one per item, so positions line up with items; an empty list
     * gives an empty list of names.
     */
    static List<String> names(List<SpinnerList> items) {
        List<String> names = new ArrayList<>();
        for (SpinnerList item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Override
    void onItemPicked(int position) {
        SpinnerList item = items.get(position);
        listener.OnDoneButton(this, item.getName(), item);
    }
}
