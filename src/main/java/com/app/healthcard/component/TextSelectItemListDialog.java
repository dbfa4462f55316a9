/*
 * Shows a list of strings in a single-choice dialog and reports the tapped string to a listener;
 * the same list is both displayed and indexed, so the position given to onItemPicked is the
 * string's own index.
 */
package com.app.healthcard.component;

import android.app.Dialog;
import android.content.Context;

import java.util.List;

/**
 * Single-choice pick list of plain strings; the tapped string is reported.
 */
public class TextSelectItemListDialog extends ItemListDialog {

    public interface ItemPickerListner {
        void OnDoneButton(Dialog dialog, String selected);
    }

    private final List<String> items;
    private final ItemPickerListner listener;

    public TextSelectItemListDialog(Context context, String title, String selectedText, List<String> items, int layoutResId, ItemPickerListner listener) {
        super(context, title, selectedText, items, layoutResId);
        this.items = items;
        this.listener = listener;
    }

    @Override
    void onItemPicked(int position) {
        listener.OnDoneButton(this, items.get(position));
    }
}
