/*
 * Asks the user to confirm leaving ad creation. The cancel button finishes the hosting activity,
 * which discards the form, and the stay button only dismisses the dialog. Both buttons come from
 * an inflated layout and get their listeners before that layout becomes the view of an
 * AlertDialog.
 */
package com.evrovex.ui.createad;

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

public class AdInsertionCancelAlertDialog extends BaseDialogFragment {

  /**
   * CreateAdActivity shows the dialog under this tag in its fragment manager.
   */
  public static final String TAG = AdInsertionCancelAlertDialog.class.getName();

  public static AdInsertionCancelAlertDialog newInstance() {
    return new AdInsertionCancelAlertDialog();
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancel_ad_insertion, null);

    Button cancelButton = ButterKnife.findById(contentView, R.id.cancelButton);
    Button stayButton = ButterKnife.findById(contentView, R.id.confirmButton);

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Finishing the activity, not the dialog, is what abandons the ad; the dialog closes along
        // with it.
        getActivity().finish();
      }
    });

    stayButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getDialog().dismiss();
      }
    });

    android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getContext()).create();
    dialog.setView(contentView);
    // Because the dialog is cancelable, back or an outside touch closes it just as stay does.
    dialog.setCancelable(true);
    return dialog;
  }
}
