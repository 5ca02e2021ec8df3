/*
 * Supplies the rows of a category spinner, one Category per row, for both the closed spinner and
 * its drop-down list. Each row shows the category name and an icon chosen by category id. Recycled
 * views are reused through a ViewHolder kept in the view's tag. getDropDownView renders through
 * getView and then widens the padding.
 */
package com.evrovex.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.Category;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.ImageUtil;
import com.evrovex.util.Resources;

import java.util.List;

public class CategorySpinnerAdapter extends ArrayAdapter<Category> {
    private Context context;
    private LayoutInflater inflater;
    private int padding, dropDownPadding;
    private ImageLoader imageLoader;

    public boolean hasPlaceholder = false;

    public CategorySpinnerAdapter(Context context, List<Category> categories) {
        super(context, R.layout.item_category_spinner, categories);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Both paddings are converted from 4 dp and 8 dp once, here, not on every row.
        padding = ImageUtil.dpToPx(context, 4);
        dropDownPadding = ImageUtil.dpToPx(context, 8);
        imageLoader = ArotApplication.getInstance(context).getImageLoader();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the category id, not the list position.
        return getItem(position).getId();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        Category category = getItem(position);
        ViewHolder viewHolder = null;

        // A new row gets its ViewHolder stored as the tag; a recycled row reuses the holder it
        // already carries.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category_spinner, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameTextView.setText(category.getName());
        // Category id 0 shows no icon, and every other id shows one.
        viewHolder.iconImageView.setVisibility(category.getId() == 0 ? View.GONE : View.VISIBLE);

        // Falls back to the default icon when no drawable exists for this category
        try {
            // For example, category 12 looks up a drawable named category_12 in R.drawable.
            imageLoader.loadResource(context, Resources.getDrawableId("category_" + category.getId(), R.drawable.class),
                    viewHolder.iconImageView);
        } catch (RuntimeException e) {
            imageLoader.loadResource(context, R.drawable.category_default, viewHolder.iconImageView);
        }

        // Padding is set on every call, so a recycled view loses any drop-down padding it had.
        convertView.setPadding(padding, padding, padding, padding);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = getView(position, convertView, parent);
        // This must come after getView, which has just set the smaller padding.
        view.setPadding(dropDownPadding, dropDownPadding, dropDownPadding, dropDownPadding);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView iconImageView;
        @BindView(R.id.category_name)
        TextView nameTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
