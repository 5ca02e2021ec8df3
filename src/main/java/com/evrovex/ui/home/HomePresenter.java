/*
 * Drives the home screen: it requests categories and loads, refreshes and filters ads through the
 * interactors, pushing each result or error to the attached HomeView. Public methods called by the
 * view set parameters on the ads interactor, such as category, keyword, location, IP address, sort
 * type and filter map, and then start a load. The interactors report back through the listener
 * callbacks this class implements. The view comes from BasePresenter and is cast to HomeView on
 * each use; most callbacks check it for null, since a load can finish after the view is gone. The
 * last category error and the applied filter JSON are kept between attachments.
 */
package com.evrovex.ui.home;

import android.view.View;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.SortType;
import com.evrovex.data.GpsTracker;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.AdInfoInteractor;
import com.evrovex.domain.interactor.LoadAdsInteractor;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;
import com.evrovex.domain.listener.GetAdInfoListener;
import com.evrovex.domain.listener.LoadAdsListener;
import com.evrovex.domain.listener.LoadCategoriesListener;
import com.evrovex.domain.listener.RefreshAdListener;
import com.evrovex.ui.mvp.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.util.StringUtils;

public class HomePresenter
    extends BasePresenter
    implements GetAdInfoListener, LoadAdsListener, LoadCategoriesListener, RefreshAdListener {

  /**
   * Parameters set here by one public method are not reset by the others, except that
   * loadAdsForCategory clears the filters when filter JSON was applied.
   */
  LoadAdsInteractor loadAdsInteractor;

  private LoadCategoriesInteractor loadCategoriesInteractor;

  AdInfoInteractor adInfoInteractor;
  private UserSession userSession;

  GpsTracker gpsTracker;

  IpAddressProvider ipAddressProvider;
  /**
   * Request parameters built by applyFilterJson with bracket keys such as filter[price][min]; the
   * same map instance is handed to the interactor.
   */
  private Map<String, String> filters = new HashMap<>();
  /**
   * Last categories error, replayed by attachView when nothing is loading and cleared by a
   * successful categories load.
   */
  private ErrorResponse error;
  Category category;
  /**
   * Filter JSON last applied; a non-empty value tells loadAdsForCategory that filters are active
   * and must be dropped.
   */
  String filterQuery;

  public HomePresenter(LoadAdsInteractor loadAdsInteractor,
      LoadCategoriesInteractor loadCategoriesInteractor,
      AdInfoInteractor adInfoInteractor,
      UserSession userSession,
      GpsTracker gpsTracker,
      IpAddressProvider ipAddressProvider
      ) {
    this.loadAdsInteractor = loadAdsInteractor;
    this.loadCategoriesInteractor = loadCategoriesInteractor;
    this.adInfoInteractor = adInfoInteractor;

    this.userSession = userSession;
    this.gpsTracker = gpsTracker;
    this.ipAddressProvider = ipAddressProvider;
  }

  @Override
  public final void attachView(Object view) {
    HomeView typecastView = (HomeView) view;
    super.attachView(typecastView);

    // wasCreated comes from BasePresenter; categories are requested only while it is false, so
    // reattaching after it is set does not request them again.
    if (!wasCreated) {
      loadCategoriesInteractor.loadCategories(this);
    }

    // While a load is running, the loading row is shown and the callbacks update it. Otherwise a
    // stored error is shown again.
    if (loadAdsInteractor.isInProgress() || loadCategoriesInteractor.isInProgress()) {
      typecastView.showLoadingRow();
    } else if (error != null) {
      onCategoriesError(error);
    }

    // Deep-link handling and location updates run on every attach, after the loading or error
    // state has been restored.
    typecastView.handleDeepLink();
    typecastView.startLocationUpdates();
  }

  @Override
  public final void destroy() {
    super.destroy();

    // Each interactor is told to drop its listener, and the ad info interactor is detached, once
    // the view is gone.
    loadAdsInteractor.detachListener();
    loadCategoriesInteractor.detachListener();
    adInfoInteractor.detach();
  }

  /**
   * Starts a fresh keyword search by clearing the list first; location and IP address are passed
   * only when known, so a null is never handed to the interactor.
   */
  public final void searchAds(String keyword) {
    ((HomeView) view).clearAds();
    loadAdsInteractor.setKeyword(keyword);

    if(gpsTracker.getLocation() != null) {
      loadAdsInteractor.setLocation(gpsTracker.getLocation());
    }
    if(ipAddressProvider.getIpAddress() != null) {
      loadAdsInteractor.setIpAddress((ipAddressProvider.getIpAddress()));
    }
    loadAdsInteractor.loadAds(this);
  }

  /**
   * Logged-out users are sent to account creation instead of the create-ad screen.
   */
  public final void openCreateAd() {
    if (userSession.isLoggedIn()) {
      ((HomeView) view).navigateToCreateAd();
    } else {
      ((HomeView) view).navigateToCreateAccount();
    }
  }

  /**
   * The tracked title is the selected category's name when its id is 2 or 6, and the default title
   * for any other category.
   */
  public final void openSearchFilter() {
    ((HomeView) view).trackFilterEvent(
        ((HomeView) view).getSelectedCategory().getId() == 2 || ((HomeView) view).getSelectedCategory().getId() == 6
            ? ((HomeView) view).getSelectedCategory().getName() : ((HomeView) view).getDefaultTitle());
    ((HomeView) view).navigateToSearchFilter();
  }

  /**
   * Remembers the category, then clears the list, hides the empty view and resets the filter badge
   * before loading. If filter JSON was applied, filterQuery and the map are cleared and the empty
   * map is set on the interactor, so the new category loads unfiltered; with no filter JSON the
   * map is left as it is.
   */
  public final void loadAdsForCategory(Category category) {
    this.category = category;
    ((HomeView) view).clearAds();
    ((HomeView) view).hideEmptyView();
    ((HomeView) view).resetFilterBadge();
    loadAdsInteractor.setCategory(category);
    if(gpsTracker.getLocation() != null) {
      loadAdsInteractor.setLocation(gpsTracker.getLocation());
    }
    if(ipAddressProvider.getIpAddress() != null) {
      loadAdsInteractor.setIpAddress((ipAddressProvider.getIpAddress()));
    }
    if (StringUtils.isNotEmpty(filterQuery)) {
      filterQuery = null;
      filters.clear();
      loadAdsInteractor.setFilters(filters);
    }
    loadAdsInteractor.loadAds(this);
  }

  public final void reloadCategories() {
    ((HomeView) view).hideErrors();
    loadCategoriesInteractor.loadCategories(this);
  }

  @Override public final void onLoadAdsStarted() {
    ((HomeView) view).showLoadingRow();
  }

  /**
   * If ads is null the loading row is still hidden, but nothing is shown and pagination is not
   * updated; the showcase check below runs either way.
   */
  @Override public final void onAdsLoaded(List<Ad> ads) {
    if(view != null) {
      ((HomeView) view).hideLoadingRow();
    }
    if (ads != null && view != null) {
      ((HomeView) view).showAds(ads);
      updatePagination();
    }
    // The create-ad showcase needs the home tab selected, showcases not all displayed and the pager
    // not scrolling.
    if (view != null && ((HomeView) view).isHomeTabSelected() && !((HomeView) view).areShowcasesDisplayed()
        && !((HomeView) view).isPagerScrolling()) {
      ((HomeView) view).showCreateAdShowcase();
    }
  }

  @Override public final void onLoadAdsError(ErrorResponse error) {
    if(view != null) {
      ((HomeView) view).hideLoadingRow();
      ((HomeView) view).showError(error);
    }
  }

  @Override public final void onDataUnavailable() {
    ((HomeView) view).showCategoriesProgress();
  }

  /**
   * Categories are loading: the list is hidden behind the progress bar until they arrive, so the
   * category spinner reports its first selection, which loads the first ads, once it is shown.
   */
  @Override public final void onCategoriesLoading() {
    onDataUnavailable();
  }

  /**
   * The error is cleared even with no view attached, so a later attach does not replay an old
   * failure.
   */
  @Override public final void onCategoriesLoaded(List<Category> categories) {
    error = null;
    if(view != null) {
      ((HomeView) view).hideCategoriesProgress();
      // sortByOrder runs before showing and saving, so the spinner and the saved list both receive
      // the list after it.
      sortByOrder(categories);
      ((HomeView) view).showCategories(categories);
      ((HomeView) view).saveCategories(categories);
    }
  }

  /**
   * The error is stored before the view check so attachView can show it later; a NoConnectionError
   * selects the no-connection view and any other error the generic one.
   */
  @Override public final void onCategoriesError(ErrorResponse error) {
    this.error = error;
    if(view != null) {
      ((HomeView) view).hideCategoriesProgress();
      if (error instanceof NoConnectionError) {
        ((HomeView) view).showNoConnectionError();
      } else {
        ((HomeView) view).showGenericError();
      }
    }
  }

  public final void onAdClicked(View adImageView, Ad ad) {
    ((HomeView) view).openAdDetails(adImageView, ad);
  }

  /**
   * The session is cleared before the view is told, so anything the view reads afterwards sees the
   * logged-out state.
   */
  public final void logout() {
    userSession.clearSession();
    ((HomeView) view).onLoggedOut();
  }

  public final void openLogin() {
    ((HomeView) view).navigateToLogin();
  }

  public final void openCreateAccount() {
    ((HomeView) view).navigateToCreateAccount();
  }

  public final void openContactUs() {
    ((HomeView) view).navigateToContactUs();
  }

  public final void openLegalInformation() {
    ((HomeView) view).navigateToLegalInformation();
  }

  /**
   * Called only after ads reached the view, from onAdsLoaded and onRefreshedAds, so getAdCount
   * already counts the new ads.
   */
  private void updatePagination() {
    if(view != null) {
      // The create-ad button is shown only on page 1, and only if it is not already visible.
      if (loadAdsInteractor.getPage() == 1 && !((HomeView) view).isCreateAdButtonShown()) {
        ((HomeView) view).showCreateAdButton();
      }

      // Create-ad button auto-hide needs more than 4 items in the list: 5 enables it, 4 disables it.
      if (((HomeView) view).getAdCount() > 4) {
        ((HomeView) view).enableCreateAdButtonAutoHide();
      } else {
        ((HomeView) view).disableCreateAdButtonAutoHide();
      }
    }
  }


  /**
   * Hides the empty view and asks the interactor to refresh; results come back through the
   * RefreshAdListener callbacks below.
   */
  public final void refreshAds() {
    ((HomeView) view).hideEmptyView();
    loadAdsInteractor.refreshAds(this);
  }

  @Override public final void onRefreshRequested() {
    ((HomeView) view).showRefreshing();
  }

  /**
   * A refresh replaces the list: clear, append the new ads, then recompute the create-ad button
   * state.
   */
  @Override public final void onRefreshedAds(List<Ad> ads) {
    if(view != null) {
      ((HomeView) view).clearAds();
      ((HomeView) view).appendAds(ads);
      updatePagination();
    }
  }

  /**
   * Opens details with no image view, since no row was tapped to pass one.
   */
  @Override public final void onAdInfoLoaded(Ad ad) {
    if(view != null) {
      ((HomeView) view).openAdDetails(null, ad);
    }
  }

  /**
   * On failure the old ads are cleared too, so they do not stay visible under the error.
   */
  @Override public final void onRefreshError(ErrorResponse error) {
    if(view != null) {
      ((HomeView) view).clearAds();
      ((HomeView) view).showRefreshError(error);
    }
  }

  @Override public final void onRefreshEmpty() {

  }

  @Override public final void onAdInfoError(ErrorResponse error) {

  }

  /**
   * Applies values from the search filter screen; each empty argument leaves that setting alone,
   * and a load always starts at the end. categoryId "0" builds a category with the default title,
   * and any other number is looked up among the view's saved categories. A number with no match
   * changes nothing, while a non-numeric id sets the interactor's category to null. Example: "7"
   * with saved ids 3 and 7 picks category 7 and passes it to setSelectedCategoryOrder.
   */
  public final void applyFilters(String categoryId, String place, String sortOrder) {
    if(StringUtils.isNotEmpty(categoryId)) {
      try {
        Category category = null;
        int id = Integer.parseInt(categoryId);

        if (id == 0) {
          category = new Category(0, ((HomeView) view).getDefaultTitle(), 0);
        } else {
          List<Category> categories = ((HomeView) view).getCategories();
          if (categories != null && categories.size() > 0) {
            for (Category c : categories) {
              if (c.getId() == id) {
                category = c;
                break;
              }
            }
          }
        }

        if (category != null) {
          loadAdsInteractor.setCategory(category);
          ((HomeView) view).setSelectedCategoryOrder(category);
        }
      } catch (NumberFormatException e) {
        loadAdsInteractor.setCategory((Category) null);

      }
    }

    if(StringUtils.isNotEmpty(place)) {
      ((HomeView) view).showLocation(place);
      // The place text is shown and also becomes the search keyword, replacing any keyword set by
      // searchAds.
      loadAdsInteractor.setKeyword(place);
    }

    // sortOrder must equal the ASC or DESC name exactly; any other value keeps the current sort
    // type.
    if(StringUtils.isNotEmpty(sortOrder)) {
      if(sortOrder.contentEquals(SortType.ASC.getName())) {
        loadAdsInteractor.setSortType(SortType.ASC);
      } else if(sortOrder.contentEquals(SortType.DESC.getName())) {
        loadAdsInteractor.setSortType(SortType.DESC);
      }
    }

    loadAdsInteractor.loadAds(this);
  }

  // Turns the filter JSON into request parameters and counts the active filters
  public final void applyFilterJson(String filterJson) {
    // Empty or null input returns without loading. Otherwise the whole map is rebuilt from an
    // array of objects, each checked for one key in the order price, brand, cc, mileage, women,
    // men, kids; the first key found wins and other keys are ignored. Each contributing object
    // counts once however many entries it adds, so a price range plus three brands gives a count
    // of 2 and five map entries.
    if(StringUtils.isNotEmpty(filterJson)) {
      this.filterQuery = filterJson;
      if(filters != null && filters.entrySet().size() > 0) {
        filters.clear();
      }

      int filterCounter = 0;
      // Gson throws on malformed JSON and getAsJsonArray throws if the top level is not an array;
      // nothing here catches either.
      JsonElement element = new Gson().fromJson(filterJson, JsonElement.class);
      JsonArray filterArray = element.getAsJsonArray();

      for (JsonElement elem : filterArray) {
        if (elem.getAsJsonObject().has("price")) {
          JsonObject price = elem.getAsJsonObject().get("price").getAsJsonObject();
          // An empty object means the range is unset; a non-empty one must contain both min and
          // max.
          if(price.entrySet().size() != 0) {
            filters.put("filter[price][min]", price.get("min").getAsString());
            filters.put("filter[price][max]", price.get("max").getAsString());
            filterCounter++;
          }
        } else if (elem.getAsJsonObject().has("brand")) {
          JsonArray brands = elem.getAsJsonObject().get("brand").getAsJsonArray();

          if(brands.size() > 0) {
            for (int i = 0; i < brands.size(); i++) {
              // Brands are indexed from 0 in array order: filter[brand][0], filter[brand][1], and
              // so on.
              filters.put("filter[brand][" + i + "]", brands.get(i).getAsJsonObject().get("brand_id").getAsString());
            }
            filterCounter++;
          }

        } else if (elem.getAsJsonObject().has("cc")) {
          JsonObject cc = elem.getAsJsonObject().get("cc").getAsJsonObject();
          if(cc.entrySet().size() != 0) {
            filters.put("filter[cc][min]", cc.get("min").getAsString());
            filters.put("filter[cc][max]", cc.get("max").getAsString());
            filterCounter++;
          }

        } else if (elem.getAsJsonObject().has("mileage")) {
          JsonObject mileage = elem.getAsJsonObject().get("mileage").getAsJsonObject();
          if(mileage.entrySet().size() != 0) {
            filters.put("filter[mileage][min]", mileage.get("min").getAsString());
            filters.put("filter[mileage][max]", mileage.get("max").getAsString());
            filterCounter++;
          }

        } else if (elem.getAsJsonObject().has("fashion_category_women")) {
          JsonArray options = elem.getAsJsonObject().get("fashion_category_women").getAsJsonObject().get("options").getAsJsonArray();

          if(options.size() > 0) {
            // All three fashion kinds write the same filter[gender] key, so when several are
            // present the last one processed wins.
            filters.put("filter[gender]", elem.getAsJsonObject().get("fashion_category_women").getAsJsonObject().get("gender_id").getAsString());
            for (int i = 0; i < options.size(); i++) {
              filters.put("filter[fashion_category_women][" + i + "]", options.get(i).getAsJsonObject().get("women_option_id").getAsString());
            }
            filterCounter++;
          }

        } else if (elem.getAsJsonObject().has("fashion_category_men")) {
          JsonArray options = elem.getAsJsonObject().get("fashion_category_men").getAsJsonObject().get("options").getAsJsonArray();

          if(options.size() > 0) {
            filters.put("filter[gender]", elem.getAsJsonObject().get("fashion_category_men").getAsJsonObject().get("gender_id").getAsString());
            for (int i = 0; i < options.size(); i++) {
              filters.put("filter[fashion_category_men][" + i + "]", options.get(i).getAsJsonObject().get("men_option_id").getAsString());
            }
            filterCounter++;
          }

        }
        else if (elem.getAsJsonObject().has("fashion_category_kids")) {
          JsonArray options = elem.getAsJsonObject().get("fashion_category_kids").getAsJsonObject().get("options").getAsJsonArray();

          // Kids options only gate the gender entry; unlike women and men, no per-option keys are
          // added.
          if(options.size() > 0) {
            filters.put("filter[gender]", elem.getAsJsonObject().get("fashion_category_kids").getAsJsonObject().get("gender_id").getAsString());
            filterCounter++;
          }

        }
      }

      if(filterCounter > 0) {
        ((HomeView) view).showFilterCount(filterCounter);
      } else {
        ((HomeView) view).resetFilterBadge();
      }

      // The new map is set and the list is refreshed, so the results arrive through the refresh
      // callbacks.
      loadAdsInteractor.setFilters(filters);
      loadAdsInteractor.refreshAds(this);
    }
  }
}
