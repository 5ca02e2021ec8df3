/*
 * Lists the operations HomePresenter performs on the home screen: list and loading-row updates,
 * showing and storing categories, errors from ErrorView, navigation, the filter badge, and the
 * create-ad button and showcase. The presenter also reads back state such as the selected
 * category, saved categories, ad count and tab or pager status to decide its next step.
 */
package com.evrovex.ui.home;

import android.view.View;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Category;
import com.evrovex.ui.common.ErrorView;

import java.util.List;

public interface HomeView extends ErrorView {

  void clearAds();

  void hideLoadingRow();

  void showLoadingRow();

  void hideErrors();

  void showCategories(List<Category> categories);

  /**
   * applyFilters searches this list by id; null or empty means no category can be matched.
   */
  List<Category> getCategories();

  void saveCategories(List<Category> categories);

  void hideCategoriesProgress();

  void showAds(List<Ad> ads);

  boolean isHomeTabSelected();

  void openAdDetails(View adImageView, Ad ad);

  void navigateToCreateAccount();

  void navigateToCreateAd();

  void navigateToLogin();

  void onLoggedOut();

  void navigateToContactUs();

  void navigateToLegalInformation();

  void showFilterCount(int count);

  void resetFilterBadge();

  /**
   * Also the name of the category built for id 0 in applyFilters.
   */
  String getDefaultTitle();

  void handleDeepLink();

  void trackFilterEvent(String title);

  void hideEmptyView();

  void showRefreshing();

  boolean isPagerScrolling();

  void appendAds(List<Ad> ads);

  void showRefreshError(ErrorResponse error);

  void showCreateAdButton();

  void enableCreateAdButtonAutoHide();

  void disableCreateAdButtonAutoHide();

  /**
   * Compared with 4 to toggle the create-ad button's auto-hide.
   */
  int getAdCount();

  void navigateToSearchFilter();

  /**
   * openSearchFilter calls getId() on the result without a null check.
   */
  Category getSelectedCategory();

  void startLocationUpdates();

  void showCategoriesProgress();

  void showError(ErrorResponse errorResponse);

  boolean isCreateAdButtonShown();

  boolean areShowcasesDisplayed();

  void showLocation(String place);

  void setSelectedCategoryOrder(Category category);

  void showCreateAdShowcase();
}
