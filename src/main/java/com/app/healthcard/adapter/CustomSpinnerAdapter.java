/*
 * Spinner adapter over a list of strings that builds a new TextView for every row on each call.
 * The closed spinner shows bold text with a down-arrow. In the opened drop-down, the row at pos is
 * coloured colorPrimaryDark and all other rows are black.
 */
package com.app.healthcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.app.healthcard.R;

import java.util.List;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<String> asr;
    private final Context activity;
    /**
     * Index of the highlighted drop-down row; a value outside the list range highlights no row.
     */
    private int pos;

    public CustomSpinnerAdapter(Context context, List<String> users, int position) {
        asr = users;
        activity = context;
        this.pos = position;
    }

    /**
     * Only stores the index and does not call notifyDataSetChanged, so the highlight changes the
     * next time drop-down rows are built.
     */
    public void setSelectedItem(int position) {
        pos = position;
    }

    @Override
    public int getCount() {
        return asr.size();
    }

    @Override
    public Object getItem(int position) {
        return asr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable if the list changes.
        return position;
    }

    // Row of the opened drop-down list; the selected row is highlighted
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new view is made for every row.
        TextView txt = new TextView(activity);
        txt.setPadding(16, 16, 16, 16);
        txt.setTextSize(14);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setText(asr.get(position));
        txt.setTextColor(Color.parseColor("#000000"));
        // Only the row matching pos gets the theme colour; the black set just above stays for
        // every other row.
        if (activity != null && pos == position)
            txt.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        return txt;
    }

    // View shown in the closed spinner
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setPadding(16, 10, 16, 10);
        txt.setTextSize(14);
        txt.setTypeface(Typeface.DEFAULT_BOLD);
        txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        txt.setText(asr.get(position));
        txt.setTextColor(Color.parseColor("#000000"));
        return txt;
    }
}
