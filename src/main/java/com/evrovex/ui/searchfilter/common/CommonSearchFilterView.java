/*
 * Declares what the price filter presenter needs from its screen: reading and setting both prices,
 * showing and clearing errors, and passing back applied or reset filter strings.
 */
package com.evrovex.ui.searchfilter.common;

public interface CommonSearchFilterView {
  String getMinPrice();

  void hidePriceHints();

  void setMinPrice(String price);

  String getMaxPrice();

  void setMaxPrice(String price);

  void showMinPriceEmptyError();

  void showMaxPriceEmptyError();

  void showMinPriceInvalidError();

  void showMaxPriceInvalidError();

  void showPriceRangeError();

  void returnFilter(String filter);

  void clearErrors();

  void onFilterApplied(String filter);

  void clearPrices();
}
