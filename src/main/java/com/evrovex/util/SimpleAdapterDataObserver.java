/*
 * Routes every RecyclerView adapter change notification into a single no-argument onChanged, so a
 * subclass can override one method to react to inserts, removals, moves and range changes. The
 * payload variant forwards to the two-argument range-changed method, which then calls onChanged.
 */
package com.evrovex.util;

import android.support.v7.widget.RecyclerView;

public class SimpleAdapterDataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Does nothing by default, and each notification method below ends up calling it.
     */
    public void onChanged() {
    }

    public void onItemRangeChanged(int positionStart, int itemCount) {

        onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {

        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {

        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {

        onChanged();
    }
}
