/*
 * Runs the home screen: a category spinner, a two-column ad grid with endless paging and
 * pull-to-refresh, a banner, a create-ad button that scrolling can hide, and first-run spotlights.
 * User actions go to the HomePresenter through presenterDelegate, and the presenter calls back
 * through the HomeView methods to update views, append ads or navigate. Paging counters live in an
 * EndlessRecyclerOnScrollListener.State object that clearAds resets. saveCategories caches
 * categories as JSON in default shared preferences, and onCreate reads them back. Showcase events
 * arrive over EventBus only between onStart and onStop, and only until all three spotlights are
 * recorded as displayed.
 */
package com.evrovex.ui.home;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.api.events.ShowcaseAdViewEvent;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Category;
import com.evrovex.di.home.HomeModule;
import com.evrovex.domain.listener.LoadAdsListener;
import com.evrovex.ui.addetail.AdDetailActivity;
import com.evrovex.ui.common.decoration.SpacingItemDecoration;
import com.evrovex.ui.common.spotlight.SpotlightConfig;
import com.evrovex.ui.common.spotlight.SpotlightView;
import com.evrovex.ui.common.spotlight.prefs.PreferencesManager;
import com.evrovex.ui.common.spotlight.utils.SpotlightListener;
import com.evrovex.ui.contactus.ContactUsActivity;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.createad.CreateAdActivity;
import com.evrovex.ui.legalinformation.LegalInformationActivity;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.ui.searchfilter.SearchFilterActivity;
import com.evrovex.util.EndlessRecyclerOnScrollListener;
import com.evrovex.util.Intents;
import com.evrovex.util.KeyboardUtil;
import com.evrovex.util.SimpleAdapterDataObserver;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import icepick.State;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.util.StringUtils;

public class HomeFragment extends BasePresenterFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener,
    HomeView, OnAdSelectionListener, RuntimePermissionListener, SpotlightListener {

  public static final String TAG = HomeFragment.class.getName();

  /**
   * The dagger members injector fills this during createPresenter; it is null until then.
   */
  HomePresenter presenter;

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.categories_spinner) Spinner categoriesSpinner;
  @BindView(R.id.content_view) View contentView;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.main_content) CoordinatorLayout coordinatorLayout;
  @BindView(R.id.addAdButton) CardView createAdButton;
  @BindView(R.id.emptyView) View emptyView;
  @BindView(R.id.filter_badge_text) TextView filterCounter;
  @BindView(R.id.rl_error_view) View genericErrorView;
  @BindView(R.id.no_connection_error_view) View noConnectionErrorView;
  @BindView(R.id.image_banner) ImageView bannerImgView;

  private CoordinatorLayout.LayoutParams createAdLayoutParams;
  /**
   * Read from the create-ad button's layout params in onViewCreated; the enable and disable
   * auto-hide methods flip its flag.
   */
  private QuickReturnHeaderBehavior quickReturnBehavior;

  @State String bannerUrl;
  @State String bannerActionUrl;

  List<Category> categories = new ArrayList<>();
  List<Ad> ads = new ArrayList<>();

  /**
   * Kept on the fragment so a listener rebuilt in onViewCreated reuses the same page counters. It
   * is not written into the saved Bundle, so it lasts only as long as this fragment instance.
   */
  EndlessRecyclerOnScrollListener.State scrollState = new EndlessRecyclerOnScrollListener.State();
  private EndlessRecyclerOnScrollListener scrollListener;
  //Spotlight
  private Runnable spinnerSelectionRunnable;
  private SpotlightConfig spotlightConfig;
  /**
   * Counts accepted showcase events from 0 up to 4; the values 1 and 3 trigger spotlights.
   */
  private int showcaseCount = 0;
  /**
   * Set the first time showCreateAdShowcase runs.
   */
  private boolean fabShowcaseShown = false;

  /**
   * Order of the category to reselect after showCategories refills the spinner; 0 means the
   * selection is left alone.
   */
  private int selectedCategoryOrder;
  private CategorySpinnerAdapter categorySpinnerAdapter;
  private HomeRecyclerViewAdapter recyclerViewAdapter;
  /**
   * Holds the last snackbar shown, so onRefresh can dismiss it together with its retry action.
   */
  Snackbar snackbar;

  /**
   * Copies the current location into the interactor only when it is non-null, so a null leaves
   * whatever value the interactor held before. The filters are already in the interactor. The
   * presenter receives the result as the LoadAdsListener.
   */
  private void loadMoreAds() {
    HomePresenter homePresenter = (HomePresenter) presenterDelegate.presenter;
    if (homePresenter.gpsTracker.getLocation() != null) {
      homePresenter.loadAdsInteractor.setLocation(homePresenter.gpsTracker.getLocation());
    }
    homePresenter.loadAdsInteractor.loadAds((LoadAdsListener) homePresenter);
    tracker.send(new HitBuilders.EventBuilder().setCategory("Ads").setAction("Load More").build());
  }

  /**
   * Injection must happen before the return, because only the injector assigns presenter.
   */
  @NonNull @Override public Presenter createPresenter() {
    ArotApplication.getInstance(getActivity())
        .appComponent
        .homeComponent(new HomeModule())
        .inject(this);
    return presenter;
  }

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_home;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getCategories returns null when nothing is cached, and then the empty list from the field
    // initializer stays. Each call parses the stored JSON again.
    if (getCategories() != null && !getCategories().isEmpty()) {
      this.categories = getCategories();
    }
    categorySpinnerAdapter = new CategorySpinnerAdapter(getContext(), categories);
    // Here and in showCategories the all-items entry, with id and order 0, is placed first, so
    // spinner position 0 stands for no category filter.
    categorySpinnerAdapter.insert(new Category(0, getString(R.string.all_items_category), 0), 0);

    recyclerViewAdapter = new HomeRecyclerViewAdapter(getContext(), ads, this);
    // Only the whole-data change callback is overridden. It shows the list when the adapter holds
    // any row, the loading placeholder included, and shows the empty view otherwise.
    recyclerViewAdapter.registerAdapterDataObserver(new SimpleAdapterDataObserver() {
      @Override public void onChanged() {
        if (recyclerViewAdapter.getItemCount() > 0) {
          emptyView.setVisibility(View.GONE);
          recyclerView.setVisibility(View.VISIBLE);
        } else {
          emptyView.setVisibility(View.VISIBLE);
          recyclerView.setVisibility(View.GONE);
        }
      }
    });
    //Spotlight Initialization
    spotlightConfig = new SpotlightConfig();
    // Every spotlight shares this one config. Each show path sets its own heading text just before
    // building, so the heading set here is only a starting value.
    spotlightConfig.setDismissOnTouch(true);
    spotlightConfig.setDismissOnBackpress(true);
    spotlightConfig.setRevealAnimationEnabled(true);
    spotlightConfig.setIntroAnimationDuration(250L);
    spotlightConfig.setFadingTextDuration(200L);
    spotlightConfig.setLineAnimationDuration(200L);
    spotlightConfig.setLineAndArcColor(ContextCompat.getColor(getContext(), R.color.green));
    spotlightConfig.setMaskColor(ContextCompat.getColor(getContext(), R.color.spotlightMaskColor));
    spotlightConfig.setHeadingTvText(getString(R.string.spotlight_message_string));
    spotlightConfig.setHeadingTvColor(ContextCompat.getColor(getContext(), R.color.spotlightHeadingColor));
    spotlightConfig.setHeadingTvSize(16);
    spotlightConfig.setSubHeadingTvText(getString(R.string.spotlight_search_subheading));
    spotlightConfig.setSubHeadingTvColor(ContextCompat.getColor(getContext(), R.color.green));
    spotlightConfig.setSubHeadingTvSize(32);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    //if banner has been loaded earlier
    loadBanner(bannerUrl);

    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

    // With two columns, a view of type 0 takes one column so two of them share a row, and a view
    // of type 1 spans both columns and fills a row alone.
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        switch (recyclerViewAdapter.getItemViewType(position)) {
         case 0:
            return 1 ;
          case 1:
            return 2;
          default:
            return -1;
        }
      }
    });

    recyclerView.setLayoutManager(gridLayoutManager);

    int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_item_spacing);
    recyclerView.addItemDecoration(new SpacingItemDecoration(2, spacingInPixels));

    categoriesSpinner.setAdapter(categorySpinnerAdapter);
    // The item-selected listener is attached from a posted runnable rather than at once. The null
    // check covers the spinner field being cleared before the runnable runs, and onDestroy removes
    // the runnable if it is still queued.
    spinnerSelectionRunnable = new Runnable() {
      @Override public void run() {
        if (categoriesSpinner != null) {
          categoriesSpinner.setOnItemSelectedListener(HomeFragment.this);
        }
      }
    };
    categoriesSpinner.post(spinnerSelectionRunnable);
    recyclerView.setAdapter(recyclerViewAdapter);
    // loadMore fetches the next page. Pull-to-refresh is enabled only while the first item is
    // visible, so pulling down in the middle of the list scrolls instead of refreshing.
    scrollListener = new EndlessRecyclerOnScrollListener(recyclerView) {

      @Override public boolean loadMore() {
        loadMoreAds();
        return true;
      }

      @Override public void onFirstItemVisible() {
        swipeRefreshLayout.setEnabled(true);
      }

      @Override public void onFirstItemHidden() {
        swipeRefreshLayout.setEnabled(false);
      }

      @Override
      public void onScrollDirectionChanged() {
        KeyboardUtil.hideKeyboard(HomeFragment.this);
      }
    };
    // Points the new listener at the fragment's existing state object, so the counters survive a
    // recreated view.
    scrollListener.state = scrollState;
    recyclerView.addOnScrollListener(scrollListener);

    swipeRefreshLayout.setColorSchemeResources(R.color.green);
    swipeRefreshLayout.setOnRefreshListener(this);

    createAdLayoutParams = (CoordinatorLayout.LayoutParams) createAdButton.getLayoutParams();
    // The button's layout must attach a QuickReturnHeaderBehavior. Any other behavior makes this
    // cast throw ClassCastException, and a missing one makes the next line throw
    // NullPointerException.
    quickReturnBehavior = (QuickReturnHeaderBehavior) createAdLayoutParams.getBehavior();
    quickReturnBehavior.scrollHideEnabled = true;
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    // Copied back in case the listener's state object was replaced, so the next onViewCreated
    // hands the current object to its new listener.
    scrollState = scrollListener.state;
    super.onSaveInstanceState(outState);
  }

  @Override public void onStart() {
    super.onStart();
    // Once all three spotlights are recorded as displayed, neither the event subscription nor the
    // page listener is set up, and later showcase events are ignored.
    if (!areShowcasesDisplayed()) {
      EventBus.getDefault().register(this);
      HomeActivity homeActivity = ((HomeActivity) getActivity());
      homeActivity.viewPager.addOnPageChangeListener(homeActivity.pageChangeListener);
    }
  }

  @Override public void onStop() {
    super.onStop();
    // The registration status decides both removals, because onStart adds the page listener only
    // when it registers. onUserClicked may already have removed both.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
      ((HomeActivity) getActivity()).removePageChangeListener();
    }
  }

  /**
   * Counts showcase events only while pager page 0 is showing and not scrolling. Event 1
   * shows the search bar spotlight and event 3 the category spotlight; events 2 and 4 show
   * nothing. After the fourth event the count reaches 4 and stops changing.
   */
  @Subscribe public void onShowcaseAdViewEvent(ShowcaseAdViewEvent event) {

    if (isHomeTabSelected() && !isPagerScrolling() && showcaseCount <= 3) {
      showcaseCount++;

      if (showcaseCount == 1) {
        // If the action bar is null, the search spotlight is skipped but the count still advances,
        // so that spotlight is not retried.
        ActionBar actionBar = ((HomeActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {

          // The shared config's heading is replaced before each spotlight, because every show path
          // uses the same config object.
          spotlightConfig.setHeadingTvText(getString(R.string.spotlight_search_heading));
          new SpotlightView.Builder(getActivity()).setConfiguration(spotlightConfig)
              .setListener(HomeFragment.this)
              .target(actionBar.getCustomView())
              .usageId("searchBarShowcase")
              .show();
        }
      }

      if (showcaseCount == 3) {
        spotlightConfig.setHeadingTvText(getString(R.string.spotlight_categories_string));
        new SpotlightView.Builder(getActivity()).setConfiguration(spotlightConfig)
            .setListener(HomeFragment.this)
            .target(categoriesSpinner)
            .usageId("categoryShowcase")
            .show();
      }
    }
  }

  @Override public void onDestroy() {
    if (categoriesSpinner != null && spinnerSelectionRunnable != null) {
      // Removes the listener runnable if it is still queued, so it cannot run after destruction.
      categoriesSpinner.removeCallbacks(spinnerSelectionRunnable);
    }
    scrollListener = null;
    super.onDestroy();
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    Let.handle(this, requestCode, permissions, grantResults);
  }

  @OnClick(R.id.addAdButton) void onCreateAdSelected() {
    tracker.send(new HitBuilders.EventBuilder().setCategory("Ad").setAction("Ad Insertion").setLabel("Button").build());
    ((HomePresenter) presenterDelegate.presenter).openCreateAd();
  }

  @OnClick({R.id.retry, R.id.retry_no_connection}) void onRetry() {
    ((HomePresenter) presenterDelegate.presenter).reloadCategories();
  }

  void onCreateAdFromMenu() {
    tracker.send(new HitBuilders.EventBuilder().setCategory("Ad").setAction("Ad Insertion").setLabel("Menu").build());
    ((HomePresenter) presenterDelegate.presenter).openCreateAd();
  }

  @Override public void openAdDetails(View view, Ad ad) {
    KeyboardUtil.hideKeyboard(this);
    // The shared-element transition launch is used only on API 16 and later; older devices get a
    // plain launch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      AdDetailActivity.launchWithTransition(getActivity(), view, ad);
    } else {
      AdDetailActivity.launch(getContext(), ad);
    }
  }

  @Override public void showCategoriesProgress() {
    progressBar.setVisibility(View.VISIBLE);
    contentView.setVisibility(View.GONE);
  }

  @Override public void hideErrors() {
    genericErrorView.setVisibility(View.GONE);
    noConnectionErrorView.setVisibility(View.GONE);
  }

  @Override public void showGenericError() {
    genericErrorView.setVisibility(View.VISIBLE);
    contentView.setVisibility(View.GONE);
  }

  @Override public void showNoConnectionError() {
    noConnectionErrorView.setVisibility(View.VISIBLE);
    contentView.setVisibility(View.GONE);
  }

  @Override public void hideCategoriesProgress() {
    progressBar.setVisibility(View.GONE);
    contentView.setVisibility(View.VISIBLE);
  }

  @Override public void showCategories(List<Category> categories) {
    // Rebuilds the adapter from scratch so that repeated calls never duplicate entries, then puts
    // the all-items entry back at position 0.
    categorySpinnerAdapter.clear();
    categorySpinnerAdapter.add(new Category(0, getString(R.string.all_items_category), 0));
    categorySpinnerAdapter.addAll(categories);

    // The category's order is used directly as a spinner position: an order of 3 selects index 3,
    // counting the all-items entry at index 0. Posting runs the selection after messages already
    // queued on the spinner.
    if (selectedCategoryOrder != 0) {
      categoriesSpinner.post(new Runnable() {
        @Override public void run() {
          categoriesSpinner.setSelection(selectedCategoryOrder);
        }
      });
    }
  }

  @Override public void navigateToLogin() {
    LoginActivity.start(getContext());
  }

  @Override public void navigateToCreateAccount() {
    CreateAccountActivity.start(getContext());
  }

  @Override public void navigateToCreateAd() {
    HomeActivity activity = (HomeActivity) getActivity();
    CreateAdActivity.startForResult(activity);
  }

  /**
   * Adds the single shared placeholder instance, so hideLoadingRow removes exactly the object added
   * here.
   */
  @Override public void showLoadingRow() {
    recyclerViewAdapter.addItem(ProgressAd.placeholder);
  }

  @Override public void hideLoadingRow() {
    // Removes the same shared placeholder object that showLoadingRow added.
    recyclerViewAdapter.removeItem(ProgressAd.placeholder);
  }

  @Override public void showAds(List<Ad> ads) {
    // Appends to the existing rows; nothing is cleared here, because clearAds does that.
    recyclerViewAdapter.addAll(ads);
  }

  @Override public void showError(ErrorResponse errorResponse) {

    // A connection error leaves the current view as it is, while any other error also shows the
    // empty view. In both cases the snackbar's retry asks for the next page again through
    // loadMoreAds.
    if (!(errorResponse instanceof NoConnectionError)) {
      if (emptyView.getVisibility() == View.GONE) emptyView.setVisibility(View.VISIBLE);
    }
    snackbar = Snackbar.make(coordinatorLayout, errorResponse.getErrorMessage(), Snackbar.LENGTH_LONG);

    snackbar.setAction(R.string.retry, new View.OnClickListener() {
      @Override public void onClick(View v) {
        loadMoreAds();
      }
    });
    snackbar.show();
  }

  @Override public void navigateToContactUs() {
    ContactUsActivity.start(getContext());
  }

  @Override public void navigateToLegalInformation() {
    LegalInformationActivity.start(getContext());
  }

  @Override public void clearAds() {
    // reset the paging state of the endless scroll listener
    scrollListener.state.previousTotalItemCount = 0;
    scrollListener.state.currentPage = 0;
    scrollListener.state.startingPageIndex = 0;
    scrollListener.state.loading = true;
    recyclerViewAdapter.clear();
  }

  @Override public void onLoggedOut() {
    Toast.makeText(getContext(), R.string.toast_logged_out, Toast.LENGTH_SHORT).show();
  }

  @Override public void showRefreshing() {
    swipeRefreshLayout.setRefreshing(true);
  }

  @Override public void appendAds(List<Ad> ads) {
    // Stops the pull-to-refresh spinner started by showRefreshing before adding the new ads.
    swipeRefreshLayout.setRefreshing(false);
    recyclerViewAdapter.addAll(ads);
  }

  @Override public void showRefreshError(ErrorResponse errorResponse) {

    // Works like showError, except that the refresh spinner is stopped and the retry runs a full
    // refresh instead of loading another page.
    if (!(errorResponse instanceof NoConnectionError)) {
      if (emptyView.getVisibility() == View.GONE) emptyView.setVisibility(View.VISIBLE);
    }
    swipeRefreshLayout.setRefreshing(false);
    snackbar = Snackbar.make(coordinatorLayout, errorResponse.getErrorMessage(), Snackbar.LENGTH_LONG);

    snackbar.setAction(R.string.retry, new View.OnClickListener() {
      @Override public void onClick(View v) {
        ((HomePresenter) presenterDelegate.presenter).refreshAds();
      }
    });
    snackbar.show();
  }

  @Override public void hideEmptyView() {
    emptyView.setVisibility(View.GONE);
  }

  /**
   * Returns true so the caller treats the query as handled. The raw query text is sent as the
   * analytics label.
   */
  public boolean onSearch(String query) {
    ((HomePresenter) presenterDelegate.presenter).searchAds(query);
    tracker.send(new HitBuilders.EventBuilder().setCategory("Ads").setAction("Search").setLabel(query).build());
    return true;
  }

  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The position counts the all-items entry at index 0, so selecting that entry passes the
    // category with id 0 to the presenter.
    Category category = categorySpinnerAdapter.getItem(position);
    ((HomePresenter) presenterDelegate.presenter).loadAdsForCategory(category);
    tracker.send(new HitBuilders.EventBuilder().setCategory("Ads").setAction("Change Category").setLabel(category.getName()).build());
  }

  @Override public void onNothingSelected(AdapterView<?> parent) {

  }

  @Override public void onAdSelected(View view, Ad ad) {
    ((HomePresenter) presenterDelegate.presenter).onAdClicked(view, ad);
  }

  @Override public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest request) {

  }

  @Override public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {

  }

  @Override public void onRefresh() {
    // Dismisses a visible error snackbar, so its retry action cannot start a second load next to
    // this refresh.
    if (snackbar != null && snackbar.isShown()) {
      snackbar.dismiss();
    }
    ((HomePresenter) presenterDelegate.presenter).refreshAds();
  }

  @Override public void startLocationUpdates() {
    HomePresenter homePresenter = (HomePresenter) presenterDelegate.presenter;
    // The presenter's tracker may be null, so both location methods skip the call in that case.
    if (homePresenter.gpsTracker != null) {
      homePresenter.gpsTracker.startUpdates();
    }
  }

  public void stopLocationUpdates() {
    HomePresenter homePresenter = (HomePresenter) presenterDelegate.presenter;
    if (homePresenter.gpsTracker != null) {
      homePresenter.gpsTracker.stopUpdates();
    }
  }

  @Override public void saveCategories(List<Category> categories) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    SharedPreferences.Editor editor = sharedPreferences.edit();
    Gson gson = new Gson();
    // Stored as one JSON string under the application's categories key, and getCategories reads
    // the same key. apply writes asynchronously.
    String jsonCategories = gson.toJson(categories);
    ArotApplication.getInstance(getActivity());
    editor.putString(ArotApplication.categoriesKey(), jsonCategories);
    editor.apply();
  }

  /**
   * The create-ad spotlight is shown at most once per fragment instance. The usage ids passed to
   * SpotlightView must match the strings checked in areShowcasesDisplayed and onUserClicked.
   */
  @Override public void showCreateAdShowcase() {
    if (!fabShowcaseShown) {
      fabShowcaseShown = true;
      spotlightConfig.setHeadingTvText(getString(R.string.spotlight_message_string));
      new SpotlightView.Builder(getActivity()).setConfiguration(spotlightConfig)
          .setListener(this)
          .target(createAdButton)
          .usageId("fabShowcase")
          .show();
    }
  }

  @Override public List<Category> getCategories() {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    Gson gson = new Gson();
    ArotApplication.getInstance(getActivity());
    // A missing key yields null, and Gson returns null for null input, so callers must handle a
    // null list.
    String jsonCategories = sharedPreferences.getString(ArotApplication.categoriesKey(), null);
    Type type = new TypeToken<List<Category>>() {
    }.getType();
    List<Category> categories = gson.fromJson(jsonCategories, type);
    return categories;
  }

  @Override public void setSelectedCategoryOrder(Category category) {
    selectedCategoryOrder = category.getOrder();
  }

  @Override public String getDefaultTitle() {
    return getString(R.string.all_items_category);
  }

  @Override public void showLocation(String suburbName) {
    ((HomeActivity) getActivity()).searchView.setQuery(suburbName, false);
  }

  @Override public void handleDeepLink() {
    HomeActivity activity = (HomeActivity) getActivity();
    // Nothing happens unless the launch intent carries the deep link flag set to true. The action
    // then picks the path: "ad_create" opens ad creation or login depending on the session,
    // "ad_details" loads the ad whose "id" extra is non-empty, and any other action reads "id",
    // "q" and "sort" as category, query and sort for the filters.
    boolean hasDeepLink = activity.getIntent().getBooleanExtra("is_deep_link_flag", false);
    if (hasDeepLink) {
      String action = activity.getIntent().getAction();
      boolean isCreateAd = action.contentEquals("ad_create");
      if (isCreateAd) {
        if (activity.userSession.isLoggedIn()) {
          CreateAdActivity.startForResult(activity);
        } else {
          LoginActivity.startForResult(activity);
        }
      } else {
        boolean isAdDetailDeepLink = action.contentEquals("ad_details");
        if (isAdDetailDeepLink) {
          BasePresenterFragment fragment = activity.getHomeFragment();
          String adId = activity.getIntent().getExtras().getString("id");
          HomePresenter homePresenter = (HomePresenter) fragment.presenterDelegate.presenter;
          if (StringUtils.isNotEmpty(adId)) {
            homePresenter.adInfoInteractor.loadAdInfo(homePresenter, adId);
          }
        } else {
          String category = activity.getIntent().getExtras().getString("id");
          String query = activity.getIntent().getExtras().getString("q");
          final String sort = activity.getIntent().getExtras().getString("sort");

          ((HomePresenter) activity.getHomeFragment().presenterDelegate.presenter).applyFilters(category, query, sort);
        }
      }
    }
  }

  @OnClick(R.id.image_banner) void onBannerClick() {
    // A null or empty action URL makes the click do nothing.
    if (!TextUtils.isEmpty(bannerActionUrl)) {
      startActivity(Intents.viewIntent(bannerActionUrl));
      trackEvent("Update Banner", "Banner Clicked");
    }
  }

  public void loadBanner(String url) {
    // A null URL leaves the banner as it is. Otherwise the view is made visible before the image
    // loader fills it.
    if (url != null) {
      if (bannerImgView.getVisibility() == View.GONE) {
        bannerImgView.setVisibility(View.VISIBLE);
      }
      ArotApplication.getInstance((Activity) getContext()).getImageLoader().load(getContext(), url, bannerImgView);
    }
  }

  protected void trackEvent(String category, String eventLabel) {
    // The label is a fixed string, and the caller's eventLabel becomes the action.
    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory(category).setAction(eventLabel).setLabel("Running Version: 40.0.0.4");
    tracker.send(builder.build());
  }

  @Override public boolean areShowcasesDisplayed() {
    // True only when all three usage ids are recorded, and these ids must match the ones passed to
    // the spotlight builders.
    PreferencesManager appPreferencesManager = new PreferencesManager(getActivity());
    return appPreferencesManager.isDisplayed("fabShowcase") &&
        appPreferencesManager.isDisplayed("searchBarShowcase") &&
        appPreferencesManager.isDisplayed("categoryShowcase");
  }

  @Override public void onUserClicked(String showcaseId) {
    HomeActivity activity = (HomeActivity) getActivity();
    // Only the category spotlight, the last in the sequence, ends the EventBus subscription and
    // the page listener early; any other id has no effect.
    switch (showcaseId) {
      case "categoryShowcase":
        if (EventBus.getDefault().isRegistered(this)) {
          EventBus.getDefault().unregister(this);
          activity.removePageChangeListener();
        }
        break;
    }
  }

  @Override public boolean isHomeTabSelected() {
    HomeActivity activity = (HomeActivity) getActivity();
    // Page 0 of the activity's pager counts as the home tab.
    return activity.viewPager.getCurrentItem() == 0;
  }

  @Override public boolean isPagerScrolling() {
    return ((HomeActivity) getActivity()).isScrolling;
  }

  @Override public void showFilterCount(final int count) {
    // Posted to the UI thread so the presenter can call these methods from a background thread.
    // runOnUiThread runs the task at once when already on that thread.
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        filterCounter.setText(getString(R.string.badge_filter, count));
      }
    });
  }

  @Override public void resetFilterBadge() {
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        filterCounter.setText(getString(R.string.badge_filter_all));
      }
    });
  }

  @Override public int getAdCount() {
    // Counts every adapter row, so the loading placeholder counts as one ad while it is shown.
    // Before onCreate has built the adapter, the result is 0.
    return recyclerViewAdapter != null ? recyclerViewAdapter.getItemCount() : 0;
  }

  /**
   * Lets scrolling hide the create-ad button again; disableCreateAdButtonAutoHide turns this off.
   */
  @Override public void enableCreateAdButtonAutoHide() {
    quickReturnBehavior.scrollHideEnabled = true;
  }

  @Override public void disableCreateAdButtonAutoHide() {
    quickReturnBehavior.scrollHideEnabled = false;
  }

  @Override public void showCreateAdButton() {
    // Asks the behavior to bring the button back into view, even if scrolling has hidden it.
    quickReturnBehavior.showView(createAdButton);
  }

  @Override public boolean isCreateAdButtonShown() {
    return createAdButton.getVisibility() == View.VISIBLE;
  }

  @OnClick(R.id.btn_apply_filter) void onClickFilter() {
    ((HomePresenter) presenterDelegate.presenter).openSearchFilter();
  }

  @Override public void navigateToSearchFilter() {
    // Passes the presenter's current category and filter query, so the filter screen opens with
    // them.
    SearchFilterActivity.start((HomeActivity) getActivity(), ((HomePresenter) presenterDelegate.presenter).category,
        ((HomePresenter) presenterDelegate.presenter).filterQuery);
  }

  @Override public Category getSelectedCategory() {
    // Casts the spinner's current item; the adapter holds Category objects, with the all-items
    // entry at position 0.
    return (Category) categoriesSpinner.getSelectedItem();
  }

  @Override public void trackFilterEvent(String title) {
    tracker.send(new HitBuilders.EventBuilder().setCategory("Filters").setAction(title).build());
  }
}
