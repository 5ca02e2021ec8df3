/*
 * String ArrayAdapter that shows every item in the drop-down except the one at hiddenPosition;
 * that item still appears as the closed spinner's selected view.
 */
package com.evrovex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrovex.R;

public class ReasonsSpinnerAdapter extends ArrayAdapter<String> {

    private int hiddenPosition;

    public ReasonsSpinnerAdapter(Context context, int hiddenPosition) {
        super(context, R.layout.category_auto_complete_item);
        this.hiddenPosition = hiddenPosition;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v;
        if (position == hiddenPosition) {
            // A fresh GONE TextView replaces the row; passing null to super keeps this hidden view
            // from being recycled into a visible row.
            TextView tv = new TextView(getContext());
            tv.setVisibility(View.GONE);
            v = tv;

        } else {
            v = super.getDropDownView(position, null, parent);
        }

        return v;
    }
}
