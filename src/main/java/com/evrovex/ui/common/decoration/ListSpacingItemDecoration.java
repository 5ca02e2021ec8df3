package com.evrovex.ui.common.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of spacing pixels between the items of a single-row or single-column list, and before the
 * first item: below each item when vertical is true, to the right of each item otherwise.
 */
public class ListSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean vertical;

    public ListSpacingItemDecoration(int spacing, boolean vertical) {
        this.spacing = spacing;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean first = parent.getChildAdapterPosition(view) == 0;
        if (vertical) {
            if (first) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            if (first) {
                outRect.left = spacing;
            }
            outRect.right = spacing;
        }
    }
}
