/*
 * Finds visible children of a RecyclerView by comparing each child's decorated edges with the
 * padded viewport along the scrolling axis. The layout manager is read once at creation, so the
 * RecyclerView must already have one, and a later setLayoutManager is not picked up.
 * EndlessRecyclerOnScrollListener reads both fields directly.
 */
package com.evrovex.util;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewPositionHelper {
    final RecyclerView recyclerView;
    final RecyclerView.LayoutManager layoutManager;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public static RecyclerViewPositionHelper createFor(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("Recycler View is null");
        }

        return new RecyclerViewPositionHelper(recyclerView);
    }

    /**
     * Scans child indices from fromIndex toward toIndex, exclusive, in either direction. With
     * completelyVisible false it returns the first child overlapping the viewport. Otherwise it
     * returns the first child fully inside, falling back to the first partly visible one only if
     * acceptPartiallyVisible. It returns null when nothing matches.
     */
    final View findOneVisibleChild(final int fromIndex, final int toIndex,
            final boolean completelyVisible,
            final boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        // Layouts that scroll vertically are measured along y; any other manager is treated as
        // horizontal.
        if (layoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // fromIndex childCount - 1 with toIndex -1 walks backward, which finds the last visible
        // child.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // Overlap test: with a viewport of 0..1000, a child spanning -50..100 overlaps but is
            // only partly visible.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        return partiallyVisible;
    }
}
