/*
 * Dialog that asks whether to insert an ad now or later. Insert starts CreateAdActivity for a
 * result from the hosting HomeActivity and then dismisses the dialog, while later only dismisses
 * it.
 */
package com.evrovex.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.evrovex.R;
import com.evrovex.ui.common.BaseDialogFragment;
import com.evrovex.ui.createad.CreateAdActivity;

public class AdInsertionConfirmationDialog extends BaseDialogFragment {
    public static final String TAG = AdInsertionConfirmationDialog.class.getName();

    public static AdInsertionConfirmationDialog newInstance() {
        return new AdInsertionConfirmationDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ad_insertion_confirmation, null);

        final Button insertButton = ButterKnife.findById(view, R.id.insertButton);
        final Button laterButton = ButterKnife.findById(view, R.id.laterButton);

        insertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the dialog to be hosted by a HomeActivity, since
                // startForResult takes one; any other host fails with ClassCastException.
                CreateAdActivity.startForResult((HomeActivity) getActivity());
                getDialog().dismiss();
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setView(view);
        // A back press still cancels the dialog, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
