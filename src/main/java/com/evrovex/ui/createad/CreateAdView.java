/*
 * Contract the presenter uses to drive the ad form. Getters supply field values, photos,
 * categories and image size limits, while the show and clear methods render loading, field errors,
 * categories, filters and outcomes. The generic and no-connection error displays come from
 * ErrorView.
 */
package com.evrovex.ui.createad;

import android.content.Context;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.CreatedAd;
import com.evrovex.api.model.Filter;
import com.evrovex.api.model.UpdatedAd;
import com.evrovex.ui.common.ErrorView;

import java.io.File;
import java.util.List;

public interface CreateAdView extends ErrorView {

  void clearErrors();

  void showLoading();

  void hideLoading();

  void openPhotoPicker();

  void removePhotoAt(int position);

  List<File> getPhotos();

  void addPhoto(File file);

  String getOwnerLocation();

  void showAddress(String address);

  List<String> getImageIds();

  String getTitle();

  String getDescription();

  String getPrice();

  String getAddress();

  Category getSelectedCategory();

  void loadCategories();

  void showPhotosError();

  void showTitleError();

  void showDescriptionError();

  void showPriceError();

  void showAddressError();

  void showCategoryError();

  Context getViewContext();

  void showCategories(List<Category> categories);

  void showResponseError(ErrorResponse e);

  void showCreatedAd(CreatedAd ad);

  void showUpdatedAd(UpdatedAd result);

  void showFilter(Filter filter);

  /**
   * The presenter passes "child_filter_" plus the slug as the tag, so
   * removeChildFilters("child_filter") can find every such view by prefix.
   */
  void showChildFilter(Filter filter, String childFilterTag);

  void clearFilters();

  boolean validateFilters();

  List<Category> getCategories();

  void showRenewSuccess();

  void setSubmitEventName(String eventName);

  void removeChildFilters(String tagPrefix);

  /**
   * Read once on the first attach and passed to the image compressor for every photo.
   */
  Integer getMaxImageHeight();

  Integer getMaxImageWidth();
}
