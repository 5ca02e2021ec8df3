/*
 * Shows a modal alert built from a KhalConfig.AlertBox, with a title, a body and one action
 * button. newInstance stores the alert box in the arguments under 'alert_box', and the alertBox
 * field must be filled from there before onCreateDialog reads it. Tapping the button reports the
 * box's action URL to the host's listener and records an analytics event. The dialog then closes
 * only if the box is cancelable.
 */
package com.evrovex.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrovex.R;
import com.evrovex.api.model.KhalConfig;
import com.evrovex.ui.common.BaseDialogFragment;

import org.parceler.Parcels;

public class UpdateAlertDialog extends BaseDialogFragment {
    public static final String TAG = UpdateAlertDialog.class.getName();

    public static UpdateAlertDialog newInstance(KhalConfig.AlertBox alertBox) {
        Bundle bundle = new Bundle();
        // The key matches the one UpdateAlertDialog$$ExtraInjector reads back into alertBox.
        bundle.putParcelable("alert_box", Parcels.wrap(alertBox));
        UpdateAlertDialog fragment = new UpdateAlertDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    KhalConfig.AlertBox alertBox;

    private UpdateAlertDialogActionListener actionListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.update_alert_dialog_layout, null);

        TextView tvTitle = ButterKnife.findById(dialogView, R.id.tv_title);
        tvTitle.setText(alertBox.getTitle());

        TextView tvBody = ButterKnife.findById(dialogView, R.id.tv_body);
        tvBody.setText(alertBox.getBody());

        Button button = ButterKnife.findById(dialogView, R.id.button);
        button.setText(alertBox.getActionText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onActionUrlSelected(alertBox.getActionUrl());
                }
                ((HomeActivity) getActivity()).trackEvent("Update Alert", "Action Button Clicked");
                // A non-cancelable box leaves the dialog on screen after the action.
                if (alertBox.isCancelable()) {
                    getDialog().dismiss();
                }
            }
        });

        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setView(dialogView);
        alertDialog.setCanceledOnTouchOutside(alertBox.isCancelable());
        alertDialog.setCancelable(alertBox.isCancelable());
        alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            // Consumes only the release of the back key, and only for a non-cancelable box; other
            // keys fall through to default handling.
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Prevent dialog close on back press button
                return keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP && !alertBox.isCancelable();
            }
        });
        return alertDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement UpdateAlertDialogActionListener, or this cast throws
        // ClassCastException.
        actionListener = (UpdateAlertDialogActionListener) context;
    }
}
