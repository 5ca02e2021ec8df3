/*
 * Shows a list of phone number strings in an AlertDialog and hands the chosen one to the host
 * activity. newInstance stores the numbers in the fragment's argument Bundle, which the framework
 * keeps when it recreates the fragment. onCreateDialog then reads them back and turns them into
 * the dialog's rows.
 */
package com.evrovex.ui.addetail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.evrovex.ui.common.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the seller's phone numbers. A tapped number goes to the host activity, which passes it on
 * to AdDetailFragment, and the dialog closes.
 */
public class PhoneNumbersDialog extends BaseDialogFragment {

    public static final String TAG = PhoneNumbersDialog.class.getName();
    private static final String PHONE_NUMBERS = "phone_numbers";

    public static PhoneNumbersDialog newInstance(List<String> phoneNumbers) {
        Bundle args = new Bundle();
        // The copy is needed because putStringArrayList takes an ArrayList while callers may pass
        // any List; a null list throws here.
        args.putStringArrayList(PHONE_NUMBERS, new ArrayList<>(phoneNumbers));
        PhoneNumbersDialog dialog = new PhoneNumbersDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog must be built through newInstance, since otherwise getArguments() is null and
        // this line throws.
        final List<String> phoneNumbers = getArguments().getStringArrayList(PHONE_NUMBERS);
        String[] items = phoneNumbers.toArray(new String[phoneNumbers.size()]);

        return new AlertDialog.Builder(getContext())
                .setItems(items, new DialogInterface.OnClickListener() {
                    // which is the index of the tapped row, and items keeps phoneNumbers' order,
                    // so phoneNumbers.get(which) is exactly the number shown in that row.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The host activity must implement OnPhoneNumberSelectionListener.
                        ((OnPhoneNumberSelectionListener) getActivity())
                                .onPhoneNumberSelected(phoneNumbers.get(which));
                        dismiss();
                    }
                })
                .create();
    }
}
