/*
 * Callback for a tapped ad row, given its image view and ad.
 */
package com.evrovex.ui.home;

import android.view.View;

import com.evrovex.api.model.Ad;

public interface OnAdSelectionListener {
  void onAdSelected(View adImageView, Ad ad);
}
