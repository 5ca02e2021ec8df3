/*
 * Lays its children out as a flow: setTags replaces them with single-line text chips, and
 * onMeasure and onLayout walk the children in the same order with the same wrap rule, so the rows
 * measured are the rows laid out. Chips are spaced by 6 dp within a row and between rows, and GONE
 * children are skipped by both passes.
 */
package com.evrovex.ui.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovex.util.Views;

import java.util.List;

/**
 * Shows tags as coloured chips, wrapped onto as many rows as they need.
 */
public class TagView extends ViewGroup {

    private final float density;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Replaces the chips with one per tag, its text prefixed with preTag and its background in the
     * tag's colour.
     */
    public void setTags(List<Tag> tags, String preTag) {
        removeAllViews();
        int paddingH = (int) (8 * density);
        int paddingV = (int) (4 * density);
        for (Tag tag : tags) {
            TextView chip = new TextView(getContext());
            chip.setText(preTag + tag.text);
            chip.setTextColor(Color.WHITE);
            chip.setTextSize(12);
            chip.setSingleLine(true);
            chip.setPadding(paddingH, paddingV, paddingH, paddingV);

            GradientDrawable background = new GradientDrawable();
            background.setColor(tag.color);
            background.setCornerRadius(4 * density);
            Views.setBackground(chip, background);

            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shared by measure and layout; at density 2 it is 12 px.
     */
    private int spacing() {
        return (int) (6 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width there is no limit, so every chip goes on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int spacing = spacing();

        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A chip is measured no wider than the row, so one long chip still fits on a row of
            // its own.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth, maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            // A chip moves to a new row when it would overflow the current one; with maxWidth 300
            // and spacing 12, a 200 px row plus a 100 px chip gives 312, so it wraps. The first
            // chip of a row never wraps.
            if (rowWidth > 0 && rowWidth + spacing + childWidth > maxWidth) {
                height += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            // Spacing is added only between chips, never before the first one in a row.
            rowWidth += (rowWidth > 0 ? spacing : 0) + childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        // The last row's height is added after the loop; with no visible chips the height is just
        // the padding.
        height += rowHeight;

        // resolveSize keeps the content size within an AT_MOST limit and gives way to an EXACTLY
        // size.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // In the view's own coordinates: the width less the right padding.
        int maxRight = r - l - getPaddingRight();
        int spacing = spacing();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            // x already includes the spacing after the previous chip, so this test equals the one
            // in onMeasure whenever the final width matches the measured width.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    /**
     * One chip: its text and its background colour (a colour value, not a resource id).
     */
    public static class Tag {
        /**
         * The text follows the prefix given to setTags, and color is used directly as the chip's
         * fill.
         */
        public final String text;
        public final int color;

        public Tag(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }
}
