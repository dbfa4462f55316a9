// Stand-in for TableFixHeaders' BaseTableAdapter: TableFixHeaders is served by no package
// registry, so stubs/ holds a small working version. The adapter gives the table its cells:
// row -1 is the header row, column -1 the fixed first column; sizes are in pixels.
package com.inqbarna.tablefixheaders.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseTableAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    /** Rows below the header row. */
    public abstract int getRowCount();

    /** Columns right of the fixed first column. */
    public abstract int getColumnCount();

    public abstract View getView(int row, int column, View convertView, ViewGroup parent);

    public abstract int getWidth(int column);

    public abstract int getHeight(int row);

    /** From 0 to {@link #getViewTypeCount()} - 1; a cell's convertView is always of its own type. */
    public abstract int getItemViewType(int row, int column);

    public abstract int getViewTypeCount();

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /** Lays the table out again with what the adapter now holds. */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
