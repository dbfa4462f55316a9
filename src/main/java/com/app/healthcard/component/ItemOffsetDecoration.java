package com.app.healthcard.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a RecyclerView the same offset on all four sides, taken from a dimen.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    /**
     * Size in whole pixels, read once when the decoration is built.
     */
    private final int mItemOffset;

    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // getDimensionPixelSize rounds to whole pixels, and a non-zero dimen never becomes 0.
        mItemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each item gets the offset on every side, so the gap between two neighbours is twice the
        // dimen.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
