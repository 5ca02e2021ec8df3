package com.evrovex.ui.common.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for a grid of spanCount columns (1 for a plain list): every item gets spacing on
 * all sides, shared between neighbouring columns so the gaps between columns and at the edges are
 * all the same width.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public SpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // A grid child knows its own column and width in columns; any other child counts by
        // position.
        int column = position % spanCount;
        int spanSize = 1;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanIndex() >= 0) {
                column = params.getSpanIndex();
                spanSize = Math.max(1, params.getSpanSize());
            }
        }

        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + spanSize) * spacing / spanCount;
        // Only the first row gets the top gap; below it, the bottom gap of the row above serves.
        boolean firstRow = position < spanCount;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
            firstRow = grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount()) == 0;
        }
        if (firstRow) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
