package com.app.healthcard.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.healthcard.R;

import java.util.List;

/**
 * Pick list shared by the item list dialogs: the layout (pop_up_question_list) shows the title,
 * a close button and one row per name, the row equal to selectedText marked. A tap on a row is
 * passed to onItemPicked; the callers' listeners dismiss the dialog themselves.
 */
abstract class ItemListDialog extends Dialog {

    ItemListDialog(Context context, String title, String selectedText, List<String> names, int layoutResId) {
        super(context);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        // This comes after setContentView so the dialog fills the screen width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing does not call onItemPicked.
                dismiss();
            }
        });

        ListView lvItems = (ListView) findViewById(R.id.lvItems);
        lvItems.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvItems.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        // A null or missing selectedText gives -1, so no row is marked.
        int selected = names.indexOf(selectedText);
        if (selected >= 0) {
            lvItems.setItemChecked(selected, true);
            // Scrolls the list so the marked row is in view.
            lvItems.setSelection(selected);
        }
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the index into names as given.
                onItemPicked(position);
            }
        });
    }

    abstract void onItemPicked(int position);
}
