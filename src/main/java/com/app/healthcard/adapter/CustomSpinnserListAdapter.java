/*
 * Spinner adapter over SpinnerList items that shows each item's getName() text. It mirrors the
 * string-list spinner adapter but uses 16sp text and a closed view that is not bold. The row at
 * pos is coloured colorPrimaryDark in the opened drop-down, and setSelectedItem moves that
 * highlight without notifying.
 */
package com.app.healthcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.bean.SpinnerList;

import java.util.List;

class CustomSpinnserListAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Holds whatever SpinnerList items the caller passes; the adapter keeps that list rather than
     * copying it.
     */
    private final List<SpinnerList> districts;
    private final Context context;
    private int pos;

    public CustomSpinnserListAdapter(Context context, List<SpinnerList> cities, int pos) {
        districts = cities;
        this.context = context;
        this.pos = pos;
    }

    /**
     * Stores the index only; rows already built keep their colour until the spinner builds them
     * again.
     */
    public void setSelectedItem(int pos) {
        this.pos = pos;
    }

    @Override
    public int getCount() {
        return districts.size();
    }

    @Override
    public Object getItem(int position) {
        return districts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Row of the opened drop-down list; the selected row is highlighted
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A fresh TextView is built for each call; convertView is not reused.
        TextView txt = new TextView(context);
        txt.setPadding(16, 16, 16, 16);
        txt.setTextSize(16);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        // Each row shows only the item's name; other SpinnerList data is not displayed.
        txt.setText(districts.get(position).getName());
        txt.setTextColor(Color.parseColor("#000000"));
        if (context != null && pos == position)
            txt.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        return txt;
    }

    // View shown in the closed spinner
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txt = new TextView(context);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setPadding(16, 10, 16, 10);
        txt.setTextSize(16);
        // Clears any compound drawables; the next line then sets the down-arrow at the end of the
        // text.
        txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);

        txt.setText(districts.get(position).getName());
        txt.setTextColor(Color.parseColor("#000000"));
        return txt;
    }
}
