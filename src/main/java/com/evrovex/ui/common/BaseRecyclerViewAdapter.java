package com.evrovex.ui.common;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list that it changes in place: the list passed to the constructor is the one
 * shown and changed, so a caller holding it sees every change. Each change notifies the adapter.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> items;

    public BaseRecyclerViewAdapter(List<T> items) {
        this.items = items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addItemAt(T item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Appends all the given items; a null list adds nothing.
     */
    public void addAll(List<T> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /**
     * Removes the first item equal to the given one; an absent item changes nothing.
     */
    public void removeItem(T item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }
}
