/*
 * Callbacks a fragment implements to receive a picked date and its display text.
 */
package com.evrovex.ui.editprofile;

import com.evrovex.api.model.DOB;

public interface DatePicker {
  void onDateSet(DOB dob);

  void onDateTextChanged(String formattedDate);
}
