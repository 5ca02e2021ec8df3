/*
 * Reads the required 'alert_box' extra from source, unwraps the Parcels wrapper that newInstance
 * stores, and assigns the result to the dialog's alertBox; a missing extra throws
 * IllegalStateException.
 */
package com.evrovex.ui.home;

import android.os.Parcelable;

import com.evrovex.api.model.KhalConfig;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class UpdateAlertDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, final UpdateAlertDialog target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "alert_box");
    if (value == null) throw new IllegalStateException("Required extra with key 'alert_box' for field 'alertBox' was not found. If this extra is optional add '@Nullable' annotation.");
    target.alertBox = (KhalConfig.AlertBox) Parcels.unwrap((Parcelable) value);
  }
}
