/*
 * Shows a date-of-birth picker dialog for a fragment and reports the chosen date back through the
 * DatePicker interface, which the fragment must implement. formatDate turns a DOB into the display
 * text passed to onDateTextChanged.
 */
package com.evrovex.ui.editprofile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.evrovex.R;
import com.evrovex.api.model.DOB;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper {

  private DatePickerDialog dialog;
  private DatePicker listener;
  private Context context;

  public DatePickerHelper(Context context) {
    this.context = context;
  }

  public final void show(Fragment fragment, DOB dob) {
    listener = (DatePicker) fragment;
    Calendar calendar = Calendar.getInstance();
    // A DOB with day or month zero counts as unset, so the dialog opens on today; DOB months run 1
    // to 12 while Calendar months run 0 to 11, hence the minus one.
    if (dob != null && dob.getDay() > 0 && dob.getMonth() > 0) {
      calendar.set(Calendar.DAY_OF_MONTH, dob.getDay());
      calendar.set(Calendar.MONTH, dob.getMonth() - 1);
      calendar.set(Calendar.YEAR, dob.getYear());
    }
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(android.widget.DatePicker datePicker, int year, int month, int day) {
        DOB dob = new DOB(day, month + 1, year);
        if (listener != null) {
          listener.onDateSet(dob);
          listener.onDateTextChanged(DatePickerHelper.formatDate(dob));
        }
      }
    }, year, month, day);
    // Disallows picking any date after the current moment.
    dialog.getDatePicker().setMaxDate(new Date().getTime());
    dialog.show();
    // Button colors are set only after show, and only above API level M when both buttons exist.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }
  }

  final boolean isShowing() {
    return dialog != null && dialog.isShowing();
  }

  /**
   * For example DOB(15, 3, 1990) sets MONTH to 2 and, in an English locale, formats as Mar 15,
   * 1990; a year of 0 gives just Mar 15.
   */
  static String formatDate(DOB dob) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.DAY_OF_MONTH, dob.getDay());
    calendar.set(Calendar.MONTH, dob.getMonth() - 1);
    SimpleDateFormat sdf;
    if (dob.getYear() != 0) {
      calendar.set(Calendar.YEAR, dob.getYear());
      sdf = new SimpleDateFormat("MMM dd, yyyy");
    } else {
      // The year is not shown; a leap year keeps February 29 valid.
      calendar.set(Calendar.YEAR, 2000);
      sdf = new SimpleDateFormat("MMM dd");
    }
    return sdf.format(calendar.getTime());
  }
}
