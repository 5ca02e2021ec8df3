/*
 * Asks subclasses to load the next page when the user scrolls near the end of a RecyclerView, and
 * reports scroll-direction changes and whether the first item is fully shown. On each onScrolled
 * call it counts the adapter's items and finds the first and last visible children through
 * RecyclerViewPositionHelper. It then updates the paging State and calls the abstract hooks. The
 * public state field must be assigned before the first scroll event, because onScrolled
 * dereferences it; it is the object the Parcelable wrapper saves and restores.
 */
package com.evrovex.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.parceler.Parcel;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();
    private RecyclerViewPositionHelper positionHelper;
    public State state;

    private int previousDy = 0;

    public EndlessRecyclerOnScrollListener(RecyclerView recyclerView) {
        positionHelper = RecyclerViewPositionHelper.createFor(recyclerView);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Fires only when both the previous and current dy are nonzero and different, so a zero dy
        // neither triggers nor resets it; any two different values count, e.g. 12 then 15.
        if (previousDy != 0 && dy != 0 && previousDy != dy) {
            onScrollDirectionChanged();
        }

        int totalItemCount;
        if (positionHelper.layoutManager == null) {
            totalItemCount = 0;
        } else {
            totalItemCount = positionHelper.layoutManager.getItemCount();
        }
        View firstVisibleChild = positionHelper.findOneVisibleChild(0,
                positionHelper.layoutManager.getChildCount(), false, true);
        int firstVisibleItem = firstVisibleChild == null ? -1
                : positionHelper.recyclerView.getChildAdapterPosition(firstVisibleChild);
        View lastVisibleChild = positionHelper.findOneVisibleChild(
                positionHelper.layoutManager.getChildCount() - 1, -1, false, true);
        // Inclusive span of visible adapter positions: positions 3 through 8 give 8 - 3 + 1 = 6.
        int visibleItemCount = (lastVisibleChild == null ? -1
                : positionHelper.recyclerView.getChildAdapterPosition(lastVisibleChild)) - firstVisibleItem + 1;
        RecyclerView.Adapter adapter = view.getAdapter();
        // A trailing item of another view type is not counted as content
        if (totalItemCount > 1) {
            // With 21 items where item 20 has a different view type from item 19, the count
            // becomes 20.
            if (adapter.getItemViewType(totalItemCount - 1) != adapter.getItemViewType(totalItemCount - 2)) {
                totalItemCount--;
            }
        } else {
            // A single item counts as zero only when its view type is 1.
            if (totalItemCount == 1 && adapter.getItemViewType(0) == 1) {
                totalItemCount--;
            }

        }

        // A shrinking count means the data was reset, so paging restarts at startingPageIndex; an
        // empty list is marked as loading so the next items to arrive are accepted as a finished
        // page below.
        if (totalItemCount < state.previousTotalItemCount) {
            state.currentPage = state.startingPageIndex;
            state.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                state.loading = true;
            }
        }

        // More items than last recorded means the pending load finished, so the page number
        // advances.
        if (state.loading && (totalItemCount > state.previousTotalItemCount)) {
            state.loading = false;
            state.previousTotalItemCount = totalItemCount;
            state.currentPage++;
        }

        // With first visible 10, 6 visible and a threshold of 5, 10 + 6 + 5 = 21 >= 20 items
        // triggers loadMore; its return value becomes the loading flag, so returning false allows
        // another request on the next scroll.
        if (!state.loading && firstVisibleItem + visibleItemCount + state.visibleThreshold >= totalItemCount) {
            state.loading = loadMore();
        }

        View firstCompletelyVisibleChild = positionHelper.findOneVisibleChild(0,
                positionHelper.layoutManager.getChildCount(), true, false);
        int firstCompletelyVisibleItem = firstCompletelyVisibleChild != null
                ? positionHelper.recyclerView.getChildAdapterPosition(firstCompletelyVisibleChild) : -1;
        // Only a fully visible adapter position 0 counts; a first item partly scrolled off reports
        // hidden.
        if (firstCompletelyVisibleItem == 0) {
            onFirstItemVisible();
        } else {
            onFirstItemHidden();
        }

        previousDy = dy;
    }

    public abstract boolean loadMore();

    public abstract void onScrollDirectionChanged();

    public abstract void onFirstItemVisible();

    public abstract void onFirstItemHidden();

    /**
     * Paging state held apart from the listener so it can be saved and restored; loading starts
     * true so the first items that appear are taken as a completed load.
     */
    @Parcel
    public static class State {
        /**
         * How many items may remain beyond the visible range before loadMore is requested.
         */
        int visibleThreshold = 5;

        public int currentPage = 0;
        public int previousTotalItemCount = 0;
        public boolean loading = true;
        public int startingPageIndex = 0;
    }
}
