/*
 * Marks the loading row; the adapter compares each item with placeholder.
 */
package com.evrovex.ui.home;

import com.evrovex.api.model.Ad;

public class ProgressAd extends Ad {
  public static final Ad placeholder = new Ad();
}
