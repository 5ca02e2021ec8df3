/*
 * Shows a dialog that asks for a whole-number amount, checks it on confirm and passes positive
 * amounts to a listener before closing. onCreateDialog inflates the layout, wires the confirm and
 * cancel buttons and wraps the view in an AlertDialog. onActivityCreated then asks for the soft
 * keyboard to show. parseAmount stores its result in the amount field instead of returning it, and
 * the confirm handler reads that field right after the call.
 */
package com.evrovex.ui.offer;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;

import com.evrovex.R;
import com.evrovex.ui.common.BaseDialogFragment;

public class OfferDialog extends BaseDialogFragment {
    public static final String className = OfferDialog.class.getName();

    /**
     * Last value parseAmount accepted; a failed parse keeps the old value, but confirm reads it
     * only after a successful parse.
     */
    private int amount = 0;
    /**
     * Set by the caller and may stay null; confirm still closes the dialog without reporting the
     * amount.
     */
    public OfferDialogActionListener listener;

    public static OfferDialog newInstance() {
        return new OfferDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_offer, null);

        final TextInputLayout inputLayout = ButterKnife.findById(view, R.id.input_layout);
        Button confirmBtn = ButterKnife.findById(view, R.id.confirm);
        Button cancelBtn = ButterKnife.findById(view, R.id.cancel);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, "" or "abc" shows the invalid-input error, and so does a value too
                // large for an int. "0" or "-5" shows the amount-too-low error. "12" passes 12 to
                // the listener, clears the error and dismisses.
                if (parseAmount(inputLayout.getEditText().getText().toString())) {
                    if (amount > 0) {
                        if (listener != null) {
                            listener.onOfferConfirmed(amount);
                        }
                        inputLayout.setError(null);
                        getDialog().dismiss();
                    } else {
                        inputLayout.setError(getString(R.string.offer_dialog_amount_low));
                    }
                } else {
                    inputLayout.setError(getString(R.string.offer_dialog_invalid_input));
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        // The builder adds no title or buttons, because the inflated view has its own confirm and
        // cancel controls.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog dialog = builder.create();
        dialog.setView(view);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so getDialog() returns the AlertDialog built there;
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard along with the dialog.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Returns true only for non-empty text that Integer.parseInt accepts, such as "-3" or "40".
     */
    private boolean parseAmount(String text) {
        boolean parsed = false;

        if (!TextUtils.isEmpty(text)) {
            try {
                this.amount = Integer.parseInt(text);
                parsed = true;
            } catch (NumberFormatException e) {
                // not a number: parsed stays false
            }
        }

        return parsed;
    }
}
