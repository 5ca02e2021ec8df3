/*
 * Shows complaint types in a spinner, with each type's name in one row layout used for both the
 * closed spinner and its drop-down list. Rows are recycled: a new row gets a holder stored in its
 * tag, and a reused row reads that holder back instead of searching its views again.
 */
package com.evrovex.ui.reportad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrovex.R;
import com.evrovex.api.model.ComplainType;

import java.util.List;

public class ComplainTypeSpinnerAdapter extends ArrayAdapter<ComplainType> {

	private LayoutInflater inflater;

	/**
	 * ArrayAdapter works on this list itself, so clear and addAll on the adapter also change the
	 * caller's list.
	 */
	public ComplainTypeSpinnerAdapter(Context context, List<ComplainType> departments) {
		super(context, R.layout.item_complain_type, departments);
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The row id is the complaint type's own id, not its position.
	 */
	@Override
	public long getItemId(int position) {
		return getItem(position).getId();
	}

	@NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		ComplainType complainType = getItem(position);
		ComplainTypeSpinnerAdapter.ViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_complain_type, parent, false);
			viewHolder = new ComplainTypeSpinnerAdapter.ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ComplainTypeSpinnerAdapter.ViewHolder) convertView.getTag();
		}
		viewHolder.nameTextView.setText(complainType.getName());

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
		// Reusing getView makes drop-down rows look the same as the selected row.
		return getView(position, convertView, parent);
	}

	static class ViewHolder {

		@BindView(R.id.name)
		TextView nameTextView;

		public ViewHolder(View container) {
			ButterKnife.bind(this, container);
		}
	}
}
