package com.evrovex.ui.home;

import android.view.View;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Category;
import com.evrovex.ui.common.ErrorView;

import java.util.List;

/**
 * Screen contract driven by HomePresenter, which casts its attached view to this type.
 */
public interface HomeView extends ErrorView {

  void showLoading();

  void hideProgress();

  void showContent();

  void showCategoriesLoading();

  void showCategories(List<Category> categories);

  /**
   * applyFilters accepts null or an empty list from this.
   */
  List<Category> getCategories();

  void updateCategoryList(List<Category> categories);

  void hideCategoriesProgress();

  void showAds(List<Ad> ads);

  boolean hasAds();

  void openAdDetails(View adImageView, Ad ad);

  void showLoggedOut();

  void showLoggedIn();

  void navigateToCreateAd();

  void onLoggedOut();

  void showFilterPanel();

  void hideFilterPanel();

  void showFilterCount(int count);

  void hideFilterBadge();

  String getDefaultTitle();

  void showSearchBar();

  void setTitle(String title);

  void showRefreshing();

  void hideRefresh();

  boolean isLoadingAds();

  void appendAds(List<Ad> ads);

  void showRefreshError(ErrorResponse error);

  void showFirstPageProgress();

  void showLoadMore();

  void hideLoadMore();

  /**
   * Compared with 4 to toggle the load-more row.
   */
  int getAdCount();

  void resetTitle();

  /**
   * updateTitle calls getId() on the result without a null check.
   */
  Category getSelectedCategory();

  void showAdsSection();

  void showLoadingError();

  void showError(ErrorResponse errorResponse);

  boolean isProgressShown();

  boolean isEmptyState();

  void showLocation(String place);

  void showCategory(Category category);

  void showEndOfList();
}
