/*
 * Shows the form for posting a new ad or for editing or renewing an existing one, and serves as
 * the view that CreateAdPresenter drives. createPresenter injects dependencies and reads the
 * account type, loadCategories picks a category flow, and the presenter answers through
 * showCategories, showFilter, addPhoto and the error and result methods. Photos sit in a
 * horizontal list whose contents and adapter state are kept in photos and photoState and restored
 * through Icepick. When an ad is passed in, onViewCreated fills the fields, selects its category,
 * inserts its images and, after a short delay, fills the filter inputs from its stored filter
 * parameters. The submit button either posts a new ad or renews the given one, and success is
 * reported to analytics.
 */
package com.evrovex.ui.createad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.LetAspect;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.AccountType;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.CreatedAd;
import com.evrovex.api.model.Filter;
import com.evrovex.api.model.Image;
import com.evrovex.api.model.UpdatedAd;
import com.evrovex.data.UserSession;
import com.evrovex.di.createad.CreateAdModule;
import com.evrovex.ui.common.decoration.ListSpacingItemDecoration;
import com.evrovex.ui.common.view.FilterView;
import com.evrovex.ui.common.view.TitledSpinner;
import com.evrovex.ui.home.CategorySpinnerAdapter;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.KeyboardUtil;
import com.evrovex.util.ParcelerBundler;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import icepick.State;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class CreateAdFragment extends BasePresenterFragment implements RuntimePermissionListener,
        FilterView.FilterSelectedListener, TitledSpinner.OnItemSelectionListener, CreateAdView, OnPhotoSelectionListener {

    /**
     * Static join point for onPhotoSelected(int), built once in the static block and passed to
     * Factory.makeJP on every call, so the Let aspect can read the method and its annotation.
     */
    private static final JoinPoint.StaticPart PHOTO_SELECTED_STATIC_PART;
    public static final String TAG = CreateAdFragment.class.getName();

    static {
        Factory factory = new Factory("CreateAdFragment.java", CreateAdFragment.class);
        PHOTO_SELECTED_STATIC_PART = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPhotoSelected",
                "com.evrovex.ui.createad.CreateAdFragment", "int", "index", "", "void"), 614);
    }

    /**
     * Set in onCreate from the host activity, so the activity must implement ResultListener or the
     * cast throws ClassCastException; showCreatedAd checks it for null before use.
     */
    ResultListener resultListener;
    @Inject CreateAdPresenter presenter;
    @Inject UserSession userSession;

    @BindView(R.id.title) TextInputEditText titleEditText;
    @BindView(R.id.priceEditText) EditText priceEditText;
    @BindView(R.id.descriptionEditText) EditText descriptionEditText;
    @BindView(R.id.addressEditText) EditText addressEditText;
    @BindView(R.id.categorySpinner) TitledSpinner categorySpinner;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.create_ad_layout) View contentView;
    @BindView(R.id.item_error_no_connection) View noConnectionErrorView;
    @BindView(R.id.submitAdButton) Button createAdButton;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.item_error_generic) View genericErrorView;
    @BindView(R.id.photosErrorView) View photosErrorView;
    @BindView(R.id.priceTextInputLayout) TextInputLayout priceTextInputLayout;
    @BindView(R.id.titleInputLayout) TextInputLayout titleLayout;
    @SuppressWarnings("WeakerAccess") @BindView(R.id.filterContainer) LinearLayout filterContainer;
    @SuppressWarnings("WeakerAccess") @BindView(R.id.descriptionTextInputLayout) TextInputLayout descriptionTextInputLayout;
    @SuppressWarnings("WeakerAccess") @BindView(R.id.addressTextInputLayout) TextInputLayout addressTextInputLayout;

    /**
     * The ad being edited or renewed, filled from the "ad" extra. Null means a new ad, and on
     * submit this chooses between submitAd and renewAd.
     */
    @Nullable Ad ad;
    /**
     * Passed to renewAd. In showUpdatedAd it picks the success message, the analytics label and
     * whether HomeActivity is started.
     */
    @Nullable boolean isEditOnly = false;

    /**
     * The last list given to showCategories, saved across recreation with ParcelerBundler and
     * returned by getCategories.
     */
    @State(ParcelerBundler.class) List<Category> categories = new ArrayList<>();
    /**
     * Backing list for the photo adapter. On a fresh start it holds Photo.ADD followed by two
     * placeholders, three slots in all.
     */
    @State(ParcelerBundler.class) List<Photo> photos = new ArrayList<>();
    /**
     * Adapter state used to rebuild photos on restore and to answer getPhotos, getImageIds and the
     * add index. onSaveInstanceState copies it back from photoAdapter.state.
     */
    @SuppressWarnings("WeakerAccess") @State(ParcelerBundler.class) PhotoRecyclerViewAdapter.State photoState;

    private PhotoRecyclerViewAdapter photoAdapter;
    /**
     * Replaced each time showCategories runs on the UI thread.
     */
    private CategorySpinnerAdapter categoryAdapter;
    private String accountType;
    /**
     * Event name sent with the install attribution call in showCreatedAd. setSubmitEventName
     * replaces it.
     */
    private String submitAction = "insert_ad_submit";

    @NonNull @Override public final Presenter createPresenter() {
        ArotApplication application = ArotApplication.getInstance(getActivity());
        // Injects presenter and userSession. This must come before accountType is read below,
        // because that read uses userSession.
        application.appComponent.createAdComponent(new CreateAdModule()).inject(this);
        // Read once here. loadCategories uses it to pick between the personal and business
        // category flows.
        accountType = userSession.getAccountType();
        return presenter;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.resultListener = ((ResultListener) getActivity());
    }

    @Override protected final int getLayoutResId() {
        return R.layout.fragment_create_ad;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null Bundle means a first start: photos keeps any entries it already has, or else gets
        // ADD and two placeholders. On recreation photos is rebuilt from the restored photoState
        // instead.
        if (savedInstanceState == null) {
            if (photos.isEmpty()) {
                photos.add(Photo.ADD);  //first photo will always be the ADD
                photos.add(new Photo(Photo.TYPE.PLACEHOLDER));
                photos.add(new Photo(Photo.TYPE.PLACEHOLDER));
            }
            // The new State wraps the same photos list instance that the adapter receives below.
            photoState = new PhotoRecyclerViewAdapter.State(photos);
        } else photos = photoState.getState();

        categorySpinner.setOnItemSelectionListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListSpacingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.photo_margin), false));

        photoAdapter = new PhotoRecyclerViewAdapter(getContext(), photos, photoState, this);
        recyclerView.setAdapter(photoAdapter);

        // Edit or renew mode: pre-fills every form field from the ad and relabels the submit
        // button as update.
        if (this.ad != null) {
            final Ad ad = this.ad;
            titleLayout.setVisibility(View.VISIBLE);
            titleEditText.setText(ad.getTitle());
            descriptionEditText.setText(ad.getDescription());
            // The cast to int drops any fractional part, so a price of 99.9 would show as 99.
            priceEditText.setText(Integer.toString((int) ad.getPrice()));
            addressEditText.setText(ad.getAddress());
            createAdButton.setText(getString(R.string.common_button_update));
            // Set category
            int idx = 0;
            int count = categoryAdapter.getCount();
            for (int i = 0; i < count; i++) {
                if (categoryAdapter.getItem(i).getId() == Integer.valueOf(ad.getCategoryId())) {
                    idx = i;
                }
            }
            categorySpinner.setSelection(idx);

            // The filter inputs are filled 500 ms later on a Timer thread and looked up in
            // filterContainer at that point; any view not found then is left unset. The task
            // cancels its own timer on its first run, so it runs only once.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                                     @Override public void run() {
                                         timer.cancel();
                                         Category category = (Category) categorySpinner.getSelectedItem();
                                         String filterParams = ad.getFilterParams();
                                         final FragmentActivity activity = getActivity();
                                         // Goes on only if the fragment is still attached to an
                                         // activity, the selected category has a non-empty filter
                                         // list and the ad carries filter parameters.
                                         if (activity != null && category != null && category.hasFilter() && !category.getFilters().isEmpty() &&
                                                 !TextUtils.isEmpty(filterParams)) {
                                             List<Filter> filters = category.getFilters();
                                             // filterParams is a JSON object keyed by filter slug.
                                             // For example, {"color":{"title":"Red"},"doors":4}
                                             // gives the SELECTION filter with slug color the
                                             // title Red and the NUMBER filter with slug doors the
                                             // value 4.
                                             JsonObject filterParamsBody = new JsonParser().parse(filterParams).getAsJsonObject();
                                             for (final Filter filter : filters) {
                                                 Filter.Field inputField = filter.getInputField();
                                                 String filterKey = filter.getSlug();
                                                 if (inputField.getType() == Filter.FieldType.SELECTION) {
                                                     if (filterParamsBody.has(filterKey)) {
                                                         final String title = filterParamsBody.getAsJsonObject(filterKey).get("title").getAsString();
                                                         // View changes are posted to the UI thread because
                                                         // this code runs on the Timer thread.
                                                         activity.runOnUiThread(new Runnable() {
                                                             @Override public void run() {
                                                                 // Finds the spinner by the tag made of the field
                                                                 // type name, an underscore and the filter label. A
                                                                 // null result skips this filter.
                                                                 Spinner spinner = (Spinner) filterContainer.findViewWithTag(Filter.FieldType.SELECTION.getName() + "_" + filter.getLabel());
                                                                 if (spinner != null) {
                                                                     SpinnerAdapter itemsAdapter = spinner.getAdapter();
                                                                     int itemCount = itemsAdapter.getCount();
                                                                     // Keeps the last item whose text equals the stored
                                                                     // title, ignoring case; with no match, index 0 is
                                                                     // selected. The presenter is then told of the choice
                                                                     // just as if the user had made it.
                                                                     int selectedIndex = 0;
                                                                     for (int j = 0; j < itemCount; j++) {
                                                                         String item = itemsAdapter.getItem(j).toString();
                                                                         if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(item)
                                                                                 && title.equalsIgnoreCase(item)) {
                                                                             selectedIndex = j;
                                                                         }
                                                                     }

                                                                     spinner.setSelection(selectedIndex);
                                                                     ((CreateAdPresenter) presenterDelegate.presenter).onSelectionOptionChanged(filter, selectedIndex);
                                                                 }
                                                             }
                                                         });


                                                     }
                                                 } else if (inputField.getType() == Filter.FieldType.TEXT) {
                                                     if (filterParamsBody.has(filterKey)) {

                                                         // TEXT values are stored as plain strings under the
                                                         // slug, unlike SELECTION values, which are objects
                                                         // with a title.
                                                         final String title = filterParamsBody.get(filterKey).getAsString();
                                                         activity.runOnUiThread(new Runnable() {
                                                             @Override public void run() {
                                                                 TextInputLayout textInputLayout = (TextInputLayout) filterContainer.findViewWithTag(Filter.FieldType.TEXT.getName() + "_" + filter.getLabel());

                                                                 if (textInputLayout != null) {
                                                                     textInputLayout.getEditText().setText(title);
                                                                 }
                                                             }
                                                         });

                                                     }
                                                 } else if (inputField.getType() == Filter.FieldType.NUMBER) {
                                                     if (filterParamsBody.has(filterKey)) {
                                                         // getAsInt needs the stored value to be numeric; the
                                                         // number is shown as plain decimal text.
                                                         final int number = filterParamsBody.get(filterKey).getAsInt();
                                                         activity.runOnUiThread(new Runnable() {
                                                             @Override public void run() {
                                                                 TextInputLayout textInputLayout = (TextInputLayout) filterContainer.findViewWithTag(Filter.FieldType.NUMBER.getName() + "_" + filter.getLabel());

                                                                 if (textInputLayout != null) {
                                                                     textInputLayout.getEditText().setText(Integer.toString(number));
                                                                 }
                                                             }
                                                         });

                                                     }
                                                 }


                                             }

                                         }
                                     }
                                 },
                    500);

            // For each image of the ad, takes the adapter's last item out and inserts a photo at
            // position i, so the slot count stays the same. For example, [ADD, placeholder,
            // placeholder] with one image becomes [image, ADD, placeholder]; with three images the
            // ADD item is pushed out as well.
            int remainingImageSlots = ad.getImages().size();
            int i = 0;
            for (; i < remainingImageSlots; i++) {
                Photo addBtn = (Photo) photoAdapter.getItem(photoAdapter.getItemCount() - 1);
                photoAdapter.removeItem(addBtn);

                Image image = ad.getImages().get(i);

                // The image URL is requested at the width saved in preferences, or with null when
                // no width is saved.
                Photo newPhoto = new Photo(Photo.TYPE.PHOTO, image.getUrl(getMaxImageWidth()));
                newPhoto.setImageId(image.getId());

                photoAdapter.addItemAt(newPhoto, i);
            }

            // Replaces photoState with a new State over photos. photoAdapter keeps the State it
            // was built with, and onSaveInstanceState copies that one back.
            photoState = new PhotoRecyclerViewAdapter.State(photos);
        }
    }

    /**
     * Stores the ad, wrapped by Parceler, under "ad" and the flag under "isEditOnly", the keys
     * CreateAdFragment$$ExtraInjector reads. With a null ad no arguments are set at all, so
     * isEditOnly is dropped and the create flow runs.
     */
    public static CreateAdFragment newInstance(@Nullable Ad ad, boolean isEditOnly) {
        CreateAdFragment fragment = new CreateAdFragment();
        if (ad != null) {
            Bundle args = new Bundle();
            args.putParcelable("ad", Parcels.wrap(ad));
            args.putBoolean("isEditOnly", isEditOnly);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override public void onResume() {
        super.onResume();
        CreateAdPresenter presenter = (CreateAdPresenter) presenterDelegate.presenter;
        // GPS updates run only between onResume and onPause. A presenter without a tracker skips
        // both calls.
        if (presenter.gpsTracker != null) presenter.gpsTracker.startUpdates();
    }

    @Override public void onPause() {
        super.onPause();
        CreateAdPresenter presenter = (CreateAdPresenter) presenterDelegate.presenter;
        if (presenter.gpsTracker != null) presenter.gpsTracker.stopUpdates();
    }

    /**
     * Loads categories by account type. Personal accounts use the cached list when it has entries
     * and otherwise ask the interactor. Business accounts select the category whose id is the
     * session default. If no cached category matches, nothing is selected. Other account types do
     * nothing.
     */
    @Override public final void loadCategories() {
        if (TextUtils.equals(accountType, AccountType.PERSONAL.getName())) {
            CreateAdPresenter presenter = (CreateAdPresenter) presenterDelegate.presenter;
            List<Category> categories = loadCachedCategories();
            // Gson gives null when nothing is cached, and an empty list is handled the same way:
            // both fall back to asking the interactor.
            if (categories != null && categories.size() > 0) {
                presenter.loadCategoriesInteractor.loadCategoryList(categories, presenter);
            } else {
                presenter.loadCategoriesInteractor.loadCategories(presenter);
            }
        } else if (TextUtils.equals(accountType, AccountType.BUSINESS.getName())) {
            CreateAdPresenter presenter = (CreateAdPresenter) presenterDelegate.presenter;
            List<Category> categories = loadCachedCategories();
            int categoryId = userSession.getDefaultCategoryId();
            if (categories != null && categories.size() > 0) {
                // Only the first cached category with the default id is loaded. The loop stops at
                // that match.
                for (Category category : categories) {
                    if (category.getId() == categoryId) {
                        presenter.loadCategoriesInteractor.loadSingleCategory(category, presenter);
                        break;
                    }
                }
            } else {
                presenter.loadCategoriesInteractor.loadCategory(presenter, categoryId);
            }
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage reads the result of the chooser opened in openPhotoPicker. Only a picked file
        // reaches the presenter's compressPhoto.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override public final void onImagePicked(File imageFile) {
                ((CreateAdPresenter) presenterDelegate.presenter).compressPhoto(imageFile);
            }
        });
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the permission result to Let so it can complete the request started by
        // onPhotoSelected.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    /**
     * Called from CreateAdFragment$AjcClosure1.run when the aspect lets onPhotoSelected proceed;
     * it asks the presenter to open the photo picker.
     */
    static final void onPermissionsGranted(CreateAdFragment fragment) {
        ((CreateAdPresenter) fragment.presenterDelegate.presenter).openPhotoPicker();
    }

    // Passes the call through the Let aspect, which asks for the permissions before onPermissionsGranted runs
    @AskPermission({android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE})
    @Override public void onPhotoSelected(int index) {
        try {
            // The join point uses the fragment as both this and target, and the boxed index as its
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(PHOTO_SELECTED_STATIC_PART, this, this, Conversions.intObject(index));
            LetAspect aspect = LetAspect.aspectOf();
            Object[] closureState = {this, Conversions.intObject(index), joinPoint};
            // The closure state holds the fragment, the boxed index and the join point;
            // LetAspect.annotatedMethods decides whether the closure's run method executes.
            aspect.annotatedMethods(new CreateAdFragment$AjcClosure1(closureState).linkClosureAndJoinPoint(69648), this);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect leave this method unchanged, even a
            // checked one that is not declared.
            throw rethrow(throwable);
        }
    }

    @Override public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest permissionRequest) {

    }

    @Override public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {

    }

    /**
     * A null ad posts a new ad. Otherwise the ad's full id, its state and the edit flag go to
     * renewAd. showResponseError reuses this method as its retry action.
     */
    @OnClick(R.id.submitAdButton) void onCreateAdSelected() {
        KeyboardUtil.hideKeyboard(this);
        if (ad == null)
            ((CreateAdPresenter) presenterDelegate.presenter).submitAd();
        else
            ((CreateAdPresenter) presenterDelegate.presenter).renewAd(ad.getFullId(),
                    ad.getState(), isEditOnly);
    }

    @OnClick({R.id.item_error_generic, R.id.item_error_no_connection}) void onRetry() {
        ((CreateAdPresenter) presenterDelegate.presenter).retryLoad();
    }

    @Override public final Category getSelectedCategory() {
        return (Category) categorySpinner.getSelectedItem();
    }

    @Override public final String getOwnerLocation() {
        // Returns the owner location from the session, which showAddress puts into the address
        // field.
        return userSession.getAccountInfo().getOwnerLocation();
    }

    @Override public final void showAddress(String address) {
        addressEditText.setText(address);
    }

    @Override public final String getAddress() {
        return addressEditText.getText().toString();
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public final boolean hasUnsavedChanges() {
        return ((CreateAdPresenter) presenterDelegate.presenter).hasUnsavedChanges();
    }

    @Override public final String getPrice() {
        return priceEditText.getText().toString();
    }

    @Override public final String getDescription() {
        return descriptionEditText.getText().toString();
    }

    /**
     * Text typed into the title field wins. An empty field falls back to the ad's title, or to
     * null for a new ad.
     */
    @Override public final String getTitle() {
        return TextUtils.isEmpty(titleEditText.getText().toString()) ?
                ad == null ? null : ad.getTitle() :
                titleEditText.getText().toString();
    }

    /**
     * Reads the JSON category list stored in default preferences under
     * application.categoriesKey(). When no value is stored, Gson returns null.
     */
    private List<Category> loadCachedCategories() {
        Context context = getContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        ArotApplication application = ArotApplication.getInstance(getActivity());
        String jsonCategoriesObjectString = prefs.getString(application.categoriesKey(), null);

        Type listType = new TypeToken<List<Category>>() {
        }.getType();
        return gson.fromJson(jsonCategoriesObjectString, listType);
    }

    @Override public final void showPhotosError() {
        photosErrorView.setVisibility(View.VISIBLE);
    }

    @Override public final void showDescriptionError() {
        descriptionTextInputLayout.setError(getString(R.string.create_ad_error_description));
    }

    @Override public final void showPriceError() {
        priceTextInputLayout.setError(getString(R.string.create_ad_error_price));
    }

    @Override public final void showTitleError() {
        titleLayout.setError(getString(R.string.create_ad_error_title));
    }

    @Override public final void showAddressError() {
        addressTextInputLayout.setError(getString(R.string.create_ad_error_address));
    }

    @Override public final void showCategoryError() {
        categorySpinner.setErrorMessage(getString(R.string.create_ad_error_category));
    }

    @Override public final void showRenewSuccess() {
        Toast.makeText(getActivity(), getString(R.string.ad_renewed),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the errors set by showDescriptionError, showPriceError and showAddressError and hides
     * the photo and load error views. The title and category errors are left as they are.
     */
    @Override public final void clearErrors() {
        descriptionTextInputLayout.setError(null);
        priceTextInputLayout.setError(null);
        addressTextInputLayout.setError(null);
        photosErrorView.setVisibility(View.GONE);
        genericErrorView.setVisibility(View.GONE);
        noConnectionErrorView.setVisibility(View.GONE);
    }

    /**
     * showLoading and hideLoading swap the progress bar and the form, so only one of them is
     * visible.
     */
    @Override public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override public final void hideLoading() {
        progressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends an analytics hit labelled with the new ad id, then logs the attribution event, then
     * reports the selected category's id to the host activity.
     */
    @Override public final void showCreatedAd(CreatedAd createdAd) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        tracker.send(builder
                .setCategory("Ad")
                .setAction("Post New")
                .setLabel(createdAd.adId)
                .build());
        // Sends submitAction, which is "insert_ad_submit" unless setSubmitEventName changed it.
        AppsFlyerLib.getInstance().logEvent(getActivity().getApplicationContext(), submitAction, null);
        if (resultListener != null)
            resultListener.onAdCreated(((Category) categorySpinner.getSelectedItem()).getId());
    }


    @Override public final void showResponseError(ErrorResponse errorResponse) {
        String message = errorResponse.getErrorMessage();
        // The snackbar stays until dismissed. Its retry action repeats the submit of this form:
        // a new ad is posted again, an edited or renewed ad is sent again as an update.
        Snackbar.make(getView(), message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.common_retry, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        onCreateAdSelected();
                    }
                })
                .show();
    }

    /**
     * The list is stored at once. The adapter is built and attached on the UI thread, so this
     * method can be called from any thread.
     */
    @Override public final void showCategories(final List<Category> categories) {
        this.categories = categories;
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                categoryAdapter = new CategorySpinnerAdapter(getContext(), categories);
                categorySpinner.setCustomAdapter(categoryAdapter);

            }
        });


    }

    @Override public final void openPhotoPicker() {
        EasyImage.openChooser(this, getString(R.string.create_ad_select_picture));
    }

    /**
     * Takes out the item at position 2, the last of the three slots, and inserts the picked file
     * at the state's add index, so the slot count stays three. If the add index is 0, [ADD,
     * placeholder, placeholder] becomes [photo, ADD, placeholder].
     */
    @Override public final void addPhoto(File imageFile) {
        int addIndex = photoState.getAddIndex();
        Photo placeholder = (Photo) photoAdapter.getItem(2);
        photoAdapter.removeItem(placeholder);
        placeholder = new Photo(Photo.TYPE.PHOTO, imageFile.toString());
        photoAdapter.addItemAt(placeholder, addIndex);
    }

    /**
     * Removes the photo at index and appends a filler so the slot count is kept. The filler is a
     * placeholder while the state reports an add index, and the ADD item again when it reports -1.
     */
    @Override public final void removePhotoAt(int index) {
        int addIdx = photoState.getAddIndex();
        photoAdapter.removeItem(photoAdapter.getItem(index));
        if (addIdx != -1)
            photoAdapter.addItem(new Photo(Photo.TYPE.PLACEHOLDER));
        else {
            photoAdapter.addItem(Photo.ADD);
        }
    }

    @Override public final void showGenericError() {
        genericErrorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override public final void showNoConnectionError() {
        noConnectionErrorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override public final void onPhotoRemoved(int index) {
        ((CreateAdPresenter) presenterDelegate.presenter).removePhoto(index);
    }

    /**
     * Copies the adapter's current state into photoState before the superclass saves instance
     * state, so a restore rebuilds photos from what the adapter held.
     */
    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        this.photoState = photoAdapter.state;
        super.onSaveInstanceState(outState);
    }

    /**
     * Files to upload and the ids of images kept from an existing ad both come from photoState.
     */
    @Override public final List<File> getPhotos() {
        return photoState.getFilesToUpload();
    }

    @Override public final List<String> getImageIds() {
        return photoState.getExistingImageIds();
    }

    @Override public final Context getViewContext() {
        return getActivity();
    }

    /**
     * Both size limits come from default preferences under keys supplied by the application. A
     * missing key or a stored 0 gives null.
     */
    @Override public final Integer getMaxImageWidth() {
        FragmentActivity activity = getActivity();
        ArotApplication application = ArotApplication.getInstance(getActivity());
        return getPreferenceInt(activity, application.khalImageWidthKey());
    }

    @Override public final Integer getMaxImageHeight() {
        FragmentActivity activity = getActivity();
        ArotApplication application = ArotApplication.getInstance(getActivity());
        return getPreferenceInt(activity, application.khalImageHeightKey());
    }

    /**
     * 0 means "not set": getInt returns 0 for a missing key, and a stored 0 also comes back as
     * null.
     */
    private static Integer getPreferenceInt(Context context, String key) {
        int value = PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
        return value != 0 ? value : null;
    }

    @Override public final void setSubmitEventName(String eventName) {
        this.submitAction = eventName;
    }

    /**
     * Hides the container only when it had children; an already empty container keeps whatever
     * visibility it had.
     */
    @Override public final void clearFilters() {
        if (filterContainer.getChildCount() > 0) {
            filterContainer.removeAllViews();
            filterContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showChildFilter, this sets no tag on the view itself, so removeChildFilters leaves it
     * in place.
     */
    @Override public final void showFilter(Filter filter) {
        if (filterContainer.getVisibility() == View.GONE) {
            filterContainer.setVisibility(View.VISIBLE);
        }
        FilterView filterView = new FilterView(getActivity(), this);
        filterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        filterView.bindFilter(filter);
        filterContainer.addView(filterView);
    }

    /**
     * An edit-only update shows the edit message, uses the label "Edit Ad" and just closes the
     * activity. A renewal uses "Renew Ad" and starts HomeActivity before closing.
     */
    @Override public final void showUpdatedAd(UpdatedAd updatedAd) {
        int messageResId;
        String label;
        if (isEditOnly) {
            label = "Edit Ad";
            messageResId = R.string.create_ad_edit_success;
        } else {
            label = "Renew Ad";
            messageResId = R.string.create_ad_renew_success;
        }
        Toast.makeText(getActivity(), getString(messageResId),
                Toast.LENGTH_SHORT).show();
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        tracker.send(builder
                .setCategory("Ad")
                .setAction(label)
                .setLabel(updatedAd.updatedAdId)
                .build());
        if (!isEditOnly) {
            HomeActivity.start(getActivity());
        }
        getActivity().finish();
    }


    @Override public final void onFilterSelected(Filter filter, int index) {
        ((CreateAdPresenter) presenterDelegate.presenter).onSelectionOptionChanged(filter, index);
    }


    @Override public final void showChildFilter(Filter child, String indexTag) {
        FilterView filterView = new FilterView(getActivity(), this);
        filterView.bindFilter(child);
        filterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This tag is what removeChildFilters matches by prefix to remove child filters.
        filterView.setTag(indexTag);
        filterContainer.addView(filterView);
    }

    @Override public final void removeChildFilters(String tagPrefix) {
        // Walks backwards so that removing a view does not shift the indexes still to be visited.
        // Every child is cast to FilterView, so the container must hold only FilterViews.
        for (int i = filterContainer.getChildCount() - 1; i >= 0; i--) {
            FilterView filterView = (FilterView) filterContainer.getChildAt(i);
            // Removes every child filter whose tag starts with tagPrefix. Untagged views are kept.
            if (filterView.getTag() != null
                    && filterView.getTag().toString().startsWith(tagPrefix)) {
                filterContainer.removeView(filterView);
            }
        }
    }

    /**
     * Checks every filter view without stopping early, so each invalid field gets its error. TEXT
     * and NUMBER fields must be non-empty, and NUMBER fields must also pass FilterView.isInteger.
     * A valid field gets a resultBody of slug to value, so slug doors with text 4 gives
     * {"doors":4}. Views of other field types count as valid.
     */
    @Override public final boolean validateFilters() {
        boolean allValid = true;
        for (int index = 0; index < filterContainer.getChildCount(); index++) {
            FilterView filterView = (FilterView) filterContainer.getChildAt(index);
            boolean isValid = true;
            if (filterView.getFieldType() == Filter.FieldType.TEXT
                    || filterView.getFieldType() == Filter.FieldType.NUMBER) {
                filterView.textInputLayout.setError(null);
                if (TextUtils.isEmpty(filterView.filterInputEditText.getText())) isValid = false;
                else if (filterView.getFieldType() == Filter.FieldType.NUMBER) {
                    if (!FilterView.isInteger(filterView.filterInputEditText.getText().toString())) {
                        isValid = false;
                    }
                }
                if (isValid) {
                    JsonObject resultBody = new JsonObject();
                    if (filterView.getFilter().getInputField().getType() == Filter.FieldType.TEXT) {
                        resultBody.addProperty(filterView.getFilter().getSlug(), filterView.filterInputEditText.getText().toString());
                    } else if (filterView.getFilter().getInputField().getType() == Filter.FieldType.NUMBER) {
                        resultBody.addProperty(filterView.getFilter().getSlug(), Integer.parseInt(filterView.filterInputEditText.getText().toString()));
                    }
                    filterView.resultBody = resultBody;
                }
            }
            if (!isValid) {
                filterView.setEditFieldError(getString(R.string.create_ad_error_field_empty));
                allValid = false;
            } else {
                ((CreateAdPresenter) presenterDelegate.presenter).jsonList.add(filterView.getResultBody());
            }
        }
        return allValid;
    }

    @Override public final List<Category> getCategories() {
        return this.categories;
    }

    /**
     * Forwards the spinner's new index to the presenter, which handles the category change.
     */
    @Override public final void onItemSelected(int index) {
        ((CreateAdPresenter) presenterDelegate.presenter).onCategoryChanged(index);

    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, is thrown unchanged
     * while callers see a RuntimeException return type they can write as throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
