package com.app.healthcard.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space, in pixels, around every list item; only the first item gets it on top, so
 * two items are never more than one space apart.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // During removal animations the position can be NO_POSITION (-1), so that item gets no top
        // space.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
    }
}
