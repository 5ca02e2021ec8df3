package com.evrovex.ui.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovex.R;
import com.evrovex.api.model.Filter;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A titled list of filter options to check: several at once, or at most one when the behaviour is
 * not multiple. Tapping the title opens or closes the list. The checked state lives in the
 * options themselves ({@link Filter.SelectionOption#setChecked}); the result is built from them by
 * the {@link FilterOptionChooserResultPublisher}.
 */
public class FilterOptionChooserView extends LinearLayout {

    TextView filterTitle;
    View separator;
    RecyclerView filterOptionRecyclerView;

    private FilterOptionChooserListener filterOptionChooserListener;
    private FilterOptionChooserResultPublisher resultPublisher;
    private List<Filter.SelectionOption> selectionOptions = new ArrayList<>();
    private final OptionAdapter optionAdapter = new OptionAdapter();
    private boolean multiple;
    private String slug;

    public FilterOptionChooserView(Context context) {
        super(context);
        init(context);
    }

    public FilterOptionChooserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_filter_option_chooser, this, true);
        ButterKnife.bind(this);

        filterOptionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        filterOptionRecyclerView.setNestedScrollingEnabled(false);
        filterOptionRecyclerView.setAdapter(optionAdapter);
        // The list starts closed; the title opens it.
        filterOptionRecyclerView.setVisibility(GONE);
        separator.setVisibility(GONE);
    }

    /**
     * Title tap: opens the list, or closes it and hands the result to the listener.
     */
    void onClick() {
        boolean open = filterOptionRecyclerView.getVisibility() == VISIBLE;
        filterOptionRecyclerView.setVisibility(open ? GONE : VISIBLE);
        separator.setVisibility(open ? GONE : VISIBLE);
        if (open && filterOptionChooserListener != null) {
            filterOptionChooserListener.onResultSaved(getResult());
        }
    }

    public void setFilterOptionChooserListener(FilterOptionChooserListener filterOptionChooserListener) {
        this.filterOptionChooserListener = filterOptionChooserListener;
    }

    public void setLabel(String label) {
        filterTitle.setText(label);
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * True lets several options be checked; false keeps at most one checked.
     */
    public void setChooserBehaviorMultiple(boolean multiple) {
        this.multiple = multiple;
        optionAdapter.notifyDataSetChanged();
    }

    public void setResultPublisher(FilterOptionChooserResultPublisher resultPublisher) {
        this.resultPublisher = resultPublisher;
    }

    /**
     * Shows the given options in their current checked state. The list itself is kept, so checking
     * here changes the caller's options.
     */
    public void setSelectionOptions(List<Filter.SelectionOption> selectionOptions) {
        this.selectionOptions = selectionOptions != null ? selectionOptions : new ArrayList<Filter.SelectionOption>();
        optionAdapter.notifyDataSetChanged();
    }

    public String getResult() {
        return resultPublisher.buildResult(slug, selectionOptions);
    }

    private void onOptionClicked(int position) {
        Filter.SelectionOption option = selectionOptions.get(position);
        boolean checked = !option.isChecked();
        if (!multiple) {
            for (Filter.SelectionOption other : selectionOptions) {
                other.setChecked(false);
            }
        }
        option.setChecked(checked);
        optionAdapter.notifyDataSetChanged();

        if (filterOptionChooserListener != null) {
            filterOptionChooserListener.onChooserChanged(slug);
        }
    }

    private class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return multiple ? 1 : 0;
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 1 ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice;
            return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(final OptionViewHolder holder, int position) {
            Filter.SelectionOption option = selectionOptions.get(position);
            holder.optionTextView.setText(option.getTitle());
            holder.optionTextView.setChecked(option.isChecked());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking changes no positions, so the laid-out position is the option's
                    // index even while a rebind is pending.
                    int position = holder.getLayoutPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onOptionClicked(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return selectionOptions.size();
        }
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView optionTextView;

        OptionViewHolder(View itemView) {
            super(itemView);
            optionTextView = itemView.findViewById(android.R.id.text1);
        }
    }

    /**
     * Told of the chooser's changes: onChooserChanged after each check or uncheck, onResultSaved
     * with the result when the list is closed. A listener overrides the one it needs.
     */
    public interface FilterOptionChooserListener {
        default void onResultSaved(String result) {
        }

        default void onChooserChanged(String slug) {
        }
    }

    /**
     * Turns the chooser's slug and options (with their checked state) into the filter's JSON text.
     */
    public abstract static class FilterOptionChooserResultPublisher {
        protected abstract String buildResult(String slug, List<Filter.SelectionOption> options);
    }
}
