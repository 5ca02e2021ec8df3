/*
 * Coordinates the ad form between a CreateAdView and two interactors. On the first attach it loads
 * categories, reads the image size limits and fills in the owner's address. On later attaches it
 * restores the spinner or the last category error. Submitting reads every field from the view and
 * passes it to the create interactor, whose callbacks map validation errors to field errors, empty
 * the photo directories and report the outcome. Category and option changes decide which filters
 * and child filters the view shows.
 */
package com.evrovex.ui.createad;

import android.net.Uri;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.api.error.ValidationError;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.CreatedAd;
import com.evrovex.api.model.Filter;
import com.evrovex.api.model.UpdatedAd;
import com.evrovex.data.GpsTracker;
import com.evrovex.domain.interactor.CreateAdInteractor;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;
import com.evrovex.domain.listener.CreateAdListener;
import com.evrovex.domain.listener.LoadCategoriesListener;
import com.evrovex.domain.listener.RenewAdListener;
import com.evrovex.ui.mvp.BasePresenter;
import com.evrovex.util.FileUtil;
import com.evrovex.util.compressor.ImageCompressionUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jivesoftware.smack.util.StringUtils;

public class CreateAdPresenter extends BasePresenter<CreateAdView>
    implements CreateAdListener, LoadCategoriesListener, RenewAdListener, CompressionListener {

  private CreateAdInteractor createAdInteractor;
  LoadCategoriesInteractor loadCategoriesInteractor;
  GpsTracker gpsTracker;

  /**
   * Last category load error, kept so a reattached view shows it again; a successful load clears
   * it.
   */
  private ErrorResponse lastError;
  /**
   * Directory of the first photo compressed since the last successful creation; its contents are
   * deleted once the ad is created.
   */
  private File photoDir;
  private Integer maxImageWidth = null;
  private Integer maxImageHeight = null;
  /**
   * Shown child filters keyed "parentId_childId", so parent 4 with child 9 is stored under "4_9".
   * The code paths below keep at most one entry.
   */
  private Map<String, Filter> selectedChildFilters = new HashMap<>();

  public CreateAdPresenter(CreateAdInteractor createAdInteractor,
      LoadCategoriesInteractor loadCategoriesInteractor, GpsTracker gpsTracker) {
    this.createAdInteractor = createAdInteractor;
    this.loadCategoriesInteractor = loadCategoriesInteractor;
    this.gpsTracker = gpsTracker;
  }

  @Override public void attachView(CreateAdView createAdView) {
    super.attachView(createAdView);

    // A request still running keeps the spinner up; otherwise a stored category error is replayed
    // through the same path as a fresh one.
    if (loadCategoriesInteractor.isInProgress() || createAdInteractor.isInProgress()) {
      view.showLoading();
    } else if (lastError != null) {
      onCategoriesError(lastError);
    }

    // These run only on the first attach, while wasCreated is false.
    if (!wasCreated) {
      view.loadCategories();
      // The limits have to be read before any compressPhoto call, because it passes them to the
      // compressor.
      this.maxImageWidth = view.getMaxImageWidth();
      this.maxImageHeight = view.getMaxImageHeight();

      view.showAddress(view.getOwnerLocation());
    }
  }

  @Override public void destroy() {
    super.destroy();

    createAdInteractor.detach();
    loadCategoriesInteractor.detachListener();
  }

  public void submitAd() {
    // Errors from a previous attempt are cleared so only this submission's errors remain.
    view.clearErrors();

    createAdInteractor.createAd(this,
        view.getTitle(),
        view.getDescription(),
        view.getPrice(),
        view.getAddress(),
        view.getPhotos(),
        view.getSelectedCategory(),
        gpsTracker.getLocation());
  }

  public void renewAd(String adId, String previousState, boolean isEditOnly) {
    view.clearErrors();

    // Unlike submitAd, this passes the presenter twice and adds the view's image ids, the ad id,
    // its previous state and the edit-only flag.
    createAdInteractor.createAd(this,
        this,
        view.getTitle(),
        view.getDescription(),
        view.getPrice(),
        view.getAddress(),
        view.getPhotos(),
        view.getImageIds(),
        view.getSelectedCategory(),
        gpsTracker.getLocation(),
        adId,
        previousState,
        isEditOnly );
  }

  public void retryLoad() {
    view.clearErrors();
    view.loadCategories();
  }

  public void openPhotoPicker() {
    view.openPhotoPicker();
  }

  public void removePhoto(int position) {
    view.removePhotoAt(position);
  }

  public void compressPhoto(File filePath) {

    // Only the first photo's parent directory is kept, so after creation only that directory is
    // emptied.
    if (photoDir == null) {
      photoDir = filePath.getParentFile();
    }

    ImageCompressionUtil.compressImage(this, view.getViewContext(), Uri.fromFile(filePath), maxImageWidth,
        maxImageHeight);
  }

  @Override public void onImagesError() {
    view.showPhotosError();
  }

  @Override public void onDescriptionError() {
    view.showDescriptionError();
  }

  @Override public void onPriceError() {
    view.showPriceError();
  }

  @Override public void onTitleError() {
    view.showTitleError();
  }

  @Override public void onAddressError() {
    view.showAddressError();
  }

  @Override public void onCategoryError() {
    view.showCategoryError();
  }

  @Override public void onCreateLoading() {
    view.showLoading();
  }

  @Override public void onAdCreated(CreatedAd adId) {

    // If the view detached before the request finished, the result is dropped and the temporary
    // images stay on disk.
    if (view != null) {
      view.hideLoading();

      // Only category ids 2 and 6 set their own submit event name; others keep the current one.
      if (view.getSelectedCategory().getId() == 2) {
        view.setSubmitEventName("insert_ad_fashion");
      } else if (view.getSelectedCategory().getId() == 6) {
        view.setSubmitEventName("insert_ad_bike");
      }

      view.showCreatedAd(adId);

      // Both the compressor's output directory and the source photo directory are emptied, and
      // photoDir is reset for the next ad.
      FileUtil.deleteDirectoryContents(ImageCompressionUtil.getImageDirectory(view.getViewContext()));
      FileUtil.deleteDirectoryContents(photoDir);
      photoDir = null;
    }
  }

  @Override public void onAdError(ErrorResponse e) {
    if (view != null) {
      view.hideLoading();

      // Each known invalid field path maps to one field error and unknown paths are ignored. The
      // response error is shown for every error type.
      if (e instanceof ValidationError) {

        Set<String> errorFields = ((ValidationError) e).invalidFields;
        if (!errorFields.isEmpty()) {
          for (String string : errorFields) {

            switch (string) {
              case "data.attributes.images":
                view.showPhotosError();
                break;
              case "data.attributes.description":
                view.showDescriptionError();
                break;
              case "data.attributes.price":
                view.showPriceError();
                break;
              case "data.attributes.address":
                view.showAddressError();
                break;
              case "data.attributes.category":
                view.showCategoryError();
                break;
            }
          }
        }

      }

      view.showResponseError(e);
    }
  }

  /**
   * List handed out by getJsonObjects. clearJsonAndValidate empties it before the view validates
   * its filters.
   */
  List<JsonObject> jsonList = new ArrayList<>();

  @Override public boolean clearJsonAndValidate() {

    jsonList.clear();

    return view.validateFilters();
  }

  @Override public List<JsonObject> getJsonObjects() {

    return jsonList;
  }

  @Override public void onCategoriesLoading() {
    view.showLoading();
  }

  @Override public void onCategoriesLoaded(List<Category> result) {
    lastError = null;

    if (view != null) {
      view.hideLoading();

      if (result.size() > 1) {
        sortByOrder(result);
      }

      view.showCategories(result);
    }
  }

  /**
   * attachView also calls this with the stored error. NoConnectionError selects the no-connection
   * view; any other error selects the generic one.
   */
  @Override public void onCategoriesError(ErrorResponse e) {
    lastError = e;

    if (view != null) {
      view.hideLoading();
      if (e instanceof NoConnectionError) {
        view.showNoConnectionError();
      } else {
        view.showGenericError();
      }
    }
  }

  @Override public void onCompressed(File file) {
    view.addPhoto(file);
  }

  /**
   * Title, address and category are not counted, so a form holding only those can be left without
   * the cancel dialog.
   */
  public boolean hasUnsavedChanges() {
    return view.getPhotos().size() > 0 ||
        StringUtils.isNotEmpty(view.getDescription()) ||
        StringUtils.isNotEmpty(view.getPrice());
  }

  public void onCategoryChanged(int position) {
    view.clearFilters();

    if (!selectedChildFilters.isEmpty()) selectedChildFilters.clear();

    if (view.getCategories().get(position).getFilters() != null) {
      for (Filter filter : view.getCategories().get(position).getFilters()) {

        if (filter.getInputField() != null) {
          // Filters are shown in list order until the first child filter that has an input field.
          // The loop stops there, so no filter after it is shown, and filters without an input
          // field are skipped.
          if (filter.isChildFilter()) break;

          view.showFilter(filter);
        }
      }
    }
  }

  public void onSelectionOptionChanged(Filter filter, int position) {

    // The selected option decides whether a child filter appears.
    Filter.SelectionOption option = filter.getSearchField().getSelectionOptions().get(position);

    if (option.hasChildFilter()) {

      int childFilterId = option.getChildFilterId();
      int categoryId = filter.getRootCategoryId();

      Category category = null;

      // The child is looked up in the filter's root category. It must have an input field and an
      // id different from the parent's.
      for (Category cat : view.getCategories()) {
        if (cat.getId() == categoryId) {
          category = cat;
          break;
        }
      }

      Filter childFilter = null;

      if (category != null) {
        for (Filter subFilter : category.getFilters()) {
          if (subFilter.getInputField() != null && subFilter.getFilterId() != filter.getFilterId() &&
              subFilter.getFilterId() == childFilterId) {
            childFilter = subFilter;
            break;
          }
        }
      }

      if (!selectedChildFilters.isEmpty()) {
        // For parent 4 choosing an option with child 9, an existing "4_9" key means that child is
        // already shown and nothing changes. Any other stored key is cleared, along with its
        // views, before "4_9" is added.
        if (selectedChildFilters.containsKey(filter.getFilterId() + "_" + childFilter.getFilterId())) {

          if (selectedChildFilters.get(filter.getFilterId() + "_" + childFilter.getFilterId())
              .getFilterId() == childFilter.getFilterId()) {
            return;
          }
        } else {

          // A different parent and child pair replaces all current child selections and removes
          // their child filter views.
          clearChildFilters();
        }
      }

      selectedChildFilters.put(filter.getFilterId() + "_" + childFilter.getFilterId(), childFilter);
      view.showChildFilter(childFilter, "child_filter_" + childFilter.getSlug());
    } else if (!filter.isChildFilter() && !selectedChildFilters.isEmpty()) {

      // An option without a child on a top-level filter removes the child filters; option changes
      // on a child filter keep them.
      clearChildFilters();
    }
  }

  private void clearChildFilters() {
    view.removeChildFilters("child_filter");
    selectedChildFilters.clear();
  }

  @Override public void onRenewLoading() {
    view.showLoading();
  }

  @Override public void onAdUpdated(UpdatedAd ad) {
    if (view != null) {
      view.hideLoading();

      view.showUpdatedAd(ad);
    }
  }

  @Override public void onAdRenewed() {
    if (view != null) {
      view.hideLoading();

      view.showRenewSuccess();
    }
  }

  /**
   * A failed edit or renewal hides the progress and shows the generic error, whose retry brings
   * the form back.
   */
  @Override public void onRenewFailed() {
    if (view != null) {
      view.hideLoading();
      view.showGenericError();
    }
  }
}
