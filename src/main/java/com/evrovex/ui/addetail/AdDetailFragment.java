/*
 * Shows one ad's detail page and serves as the view for AdDetailPresenter. The presenter is built
 * from the ad through a Dagger subcomponent; bindAd fills the page and starts loading seller info
 * through the presenter's interactor. Clicks and pager taps go to the presenter, which calls back
 * into the view methods here to open screens and dialogs or to show errors. The collapsing app bar
 * swaps a back arrow into the toolbar, and the Facebook share button reports success through a
 * CallbackManager that needs onActivityResult passed on to it.
 */
package com.evrovex.ui.addetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Optional;

import com.appsflyer.AppsFlyerLib;
import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.GenericError;
import com.evrovex.api.events.ShowcaseAdViewEvent;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.model.Image;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.di.addetail.AdDetailModule;
import com.evrovex.ui.common.view.TagView;
import com.evrovex.ui.conversation.ConversationActivity;
import com.evrovex.ui.createad.CreateAdActivity;
import com.evrovex.ui.deletead.DeleteAdActivity;
import com.evrovex.ui.gallery.GalleryActivity;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.ui.offer.OfferDialog;
import com.evrovex.ui.offer.OfferDialogActionListener;
import com.evrovex.ui.reportad.ReportAdActivity;
import com.evrovex.ui.sellerprofile.SellerProfileActivity;
import com.evrovex.util.AppleEventServiceInteractor;
import com.evrovex.util.CategoryFilterUtil;
import com.evrovex.util.DateUtil;
import com.evrovex.util.Intents;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.internal.ShareInternalUtility;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.gms.analytics.HitBuilders;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class AdDetailFragment extends BasePresenterFragment
        implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, AdDetailView,
        OnPhoneNumberSelectionListener, OfferDialogActionListener {

    /**
     * The fully qualified class name; the activity uses it both to add this fragment and to find
     * it again when passing on phone number picks.
     */
    public static final String TAG = AdDetailFragment.class.getName();
    /**
     * Default for callAction, which is sent as the AppsFlyer event name when the phone button is
     * tapped.
     */
    private static final String CALL_MOBILE = "call_mobile";
    // Filled in by AdDetailFragment$$ExtraInjector from the "ad" argument
    Ad ad;
    //UI references.
    @BindView(R.id.photosViewPager) ViewPager photosViewPager;
    @BindView(R.id.priceTextView) TextView priceTextView;
    @BindView(R.id.descriptionTextView) TextView descriptionTextView;
    @BindView(R.id.addressTextView) TextView addressTextView;
    @BindView(R.id.timeTextView) TextView timeTextView;
    @BindView(R.id.ownerTextView) TextView ownerTextView;
    @BindView(R.id.avatarImageView) RoundedImageView avatarImageView;
    @BindView(R.id.appBar) AppBarLayout appBar;
    @BindView(R.id.sellerProgressBar) @Nullable ProgressBar sellerProgressBar;
    @BindView(R.id.sellerErrorTextView) TextView sellerErrorTextView;
    @BindView(R.id.sellerProfileView) RelativeLayout sellerProfileView;
    @BindView(R.id.toolbarShadow) View toolbarShadow;
    @BindView(R.id.tagView) TagView tagView;
    @BindView(R.id.complainButton) Button complainButton;
    @BindView(R.id.toolBar) Toolbar toolBar;
    @BindView(R.id.seePhoneNumberButton) Button seePhoneNumberButton;
    @BindView(R.id.chatButton) Button chatButton;
    @BindView(R.id.offerButton) @Nullable Button offerButton;
    @BindView(R.id.ownAdsCta) LinearLayout ownAdsCta;
    @BindView(R.id.deleteButton) Button deleteButton;
    @BindView(R.id.shareButton) ShareButton shareButton;
    @BindView(R.id.verifiedBatchTextView) @Nullable TextView verifiedBatchTextView;
    @BindView(R.id.content) @Nullable LinearLayout contentView;
    @BindView(R.id.progressBarRoomCreate) @Nullable ProgressBar progressBarRoomCreate;
    /**
     * Holds the last room-create error snackbar shown.
     */
    private Snackbar snackbar;
    /**
     * Set only through setSellerInfo. openSellerProfile passes it on as it stands, so it is still
     * null if the profile is opened before the info arrives.
     */
    private SellerInfo sellerInfo;
    private GestureDetector gestureDetector;
    /**
     * Groups thousands and keeps no fraction digits. With comma grouping, 1250000 becomes
     * "1,250,000" and 99.6 rounds to "100".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,###");
    /**
     * Filled by Dagger through AdDetailFragment_MembersInjector during createPresenter. Other
     * methods reach the presenter through presenterDelegate.presenter with a cast.
     */
    AdDetailPresenter presenter;
    private String callAction = CALL_MOBILE;
    /**
     * Records whether the app bar last reached full collapse, so the expand branch in
     * onOffsetChanged runs once per collapse and not on every offset.
     */
    private boolean isCollapsed = false;
    /**
     * Assigned only in createPresenter. showAvatar checks it for null, but bindAd uses it
     * directly, so createPresenter must have run before bindAd.
     */
    private ArotApplication app;
    /**
     * Created in onViewCreated and fed by onActivityResult. Without that feed the share callback
     * never fires.
     */
    private CallbackManager callbackManager;

    /**
     * Relies on ad already being set, because the module is built from it. The inject call sets
     * the presenter field, which is then returned so the base class can manage it.
     */
    @NonNull @Override public final Presenter createPresenter() {
        app = ArotApplication.getInstance(getActivity());
        // Initializes Dependency Injection graph for Presenters
        app.appComponent.adDetailComponent(new AdDetailModule(ad)).inject(this);
        return presenter;
    }

    /**
     * Wraps the ad with Parceler under "ad", the key the fragment's extra injector reads back.
     */
    public static AdDetailFragment newInstance(Ad ad) {
        Bundle args = new Bundle();
        args.putParcelable("ad", Parcels.wrap(ad));
        AdDetailFragment fragment = new AdDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected final int getLayoutResId() {
        return R.layout.fragment_ad_detail;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar starts with no navigation icon while the bar is expanded; onOffsetChanged
        // adds the back arrow once it is fully collapsed.
        toolBar.setNavigationIcon(null);
        toolBar.setNavigationOnClickListener(AdDetailFragment.this);
        appBar.addOnOffsetChangedListener(this);

        // A single tap on the pager opens the gallery at the page shown. For example, tapping the
        // third photo passes position 2 with the ad's full image list.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e) {
                ((AdDetailPresenter) presenterDelegate.presenter).onPhotosClicked(ad.getImages(), photosViewPager.getCurrentItem());
                return true;
            }
        });

        photosViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent event) {
                // When the detector reports an event as handled, the pager does not receive it;
                // unhandled events, such as swipes, still reach the pager.
                return gestureDetector.onTouchEvent(event);
            }
        });

        callbackManager = CallbackManager.Factory.create();
        shareButton.setText(getString(R.string.facebook));
        shareButton.setTextSize(13);
        shareButton.setFragment(this);

        ShareButton shareButton = this.shareButton;
        // The share link comes from the ad with three fixed strings, and its preview image is the
        // first image's URL from getUrl(1260).
        ShareLinkContent.Builder linkBuilder = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(ad.getSharableLink("fb_app_share", "kite", "facebook")));
        linkBuilder.setImageUrl(Uri.parse(ad.getFirstImage().getUrl(1260)));
        shareButton.setShareContent(linkBuilder.build());

        // The callback is keyed by the button's request code, so it only sees results that
        // onActivityResult passes on for that code. Only success is tracked, labelled with the ad
        // id; cancel and error do nothing.
        ShareInternalUtility.registerSharerCallback(shareButton.getRequestCode(), callbackManager,
                new FacebookCallback<Sharer.Result>() {
            @Override public final void onSuccess(Sharer.Result result) {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Ad")
                        .setAction("FB Share Button Clicked")
                        .setLabel(ad.getId())
                        .build());
            }

            @Override public final void onCancel() {
            }

            @Override public final void onError(FacebookException error) {
            }
        });
    }

    @Override public void onDestroy() {
        // Posts only when some subscriber exists, so no event is sent when nobody is listening.
        if (EventBus.getDefault().hasSubscriberForEvent(ShowcaseAdViewEvent.class)) {
            EventBus.getDefault().post(new ShowcaseAdViewEvent());
        }

        if (ad != null) {
            // After this point any callback that reads ad would get null.
            this.ad = null;
        }

        super.onDestroy();
    }

    /**
     * Fills the text views and photo pager from the given ad. It also adds tags for two categories
     * and shows the owner's actions only to the owner, then starts loading seller info. The
     * setSellerInfo, showSellerInfo and showSellerError methods below are the view-side hooks for
     * that load's outcome.
     */
    @Override public final void bindAd(Ad ad) {
        List<Image> images = ad.getImages();
        toolBar.setTitle(ad.getTitle());
        // The grouped price is put into the R.string.take template, e.g. 45000 becomes "45,000"
        // inside that string.
        priceTextView.setText(getString(R.string.take, decimalFormat.format(ad.getPrice())));
        descriptionTextView.setText(ad.getDescription());
        addressTextView.setText(ad.getAddress());
        timeTextView.setText(DateUtil.formatRelative(ad.getListTime()));
        ownerTextView.setText(ad.getOwnerName());
        photosViewPager.setAdapter(new PhotoViewPagerAdapter(getContext(), images));

        // Categories not listed below keep this empty list, so the tag view is left as the layout
        // set it.
        List<String> tags = Collections.emptyList();
        switch (ad.getCategoryName()) {
            case "Bikes":
                // Each entry pairs a filter key with a label string that is handed to
                // extractValues along with the ad's filter params.
                tags = CategoryFilterUtil.extractValues(ad.getFilterParams(),
                        new AbstractMap.SimpleEntry<>("title", ""),
                        new AbstractMap.SimpleEntry<>("cc", "CC"),
                        new AbstractMap.SimpleEntry<>("mileage", "KM"));
                break;
            case "Clothes & Gift items":
                tags = CategoryFilterUtil.extractValues(ad.getFilterParams(),
                        new AbstractMap.SimpleEntry<>("title", ""));
                break;
        }

        if (!tags.isEmpty()) {
            List<TagView.Tag> tagsToShow = new ArrayList<>();
            for (String tag : tags) {
                // Every tag gets the same dark gray colour.
                tagsToShow.add(new TagView.Tag(tag, ContextCompat.getColor(getContext(),
                        R.color.darkGray)));
            }
            tagView.setVisibility(View.VISIBLE);
            tagView.setTags(tagsToShow, "");
        }

        // TextUtils.equals also treats two nulls as equal, so the actions are shown only to a
        // logged-in user whose id is the owner's.
        ownAdsCta.setVisibility(app.getUserSession().isLoggedIn()
                && TextUtils.equals(app.getUserSession().getUserId(), ad.getOwnerId()) ? View.VISIBLE : View.GONE);
        AdDetailPresenter presenter = (AdDetailPresenter) presenterDelegate.presenter;
        // The presenter itself is passed to the interactor along with the owner id.
        presenter.interactor.loadSellerInfo(presenter, ad.getOwnerId());
    }

    @Override public final void setSellerInfo(SellerInfo sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    /**
     * The progress bar is nullable because not every layout has it; the other two views are always
     * toggled.
     */
    @Override public final void showSellerInfo() {
        sellerProfileView.setVisibility(View.VISIBLE);
        if (sellerProgressBar != null) {
            sellerProgressBar.setVisibility(View.GONE);
        }
        sellerErrorTextView.setVisibility(View.GONE);
    }

    /**
     * The width is the avatar_size dimension in pixels. The default avatar drawable is passed for
     * both of the loader's last two arguments.
     */
    @Override public final void showAvatar(Image avatar) {
        if (app != null) {
            int width = getResources().getDimensionPixelSize(R.dimen.avatar_size);
            app.getImageLoader()
                    .loadImage(getActivity(), avatar.getUrl(width), avatarImageView, R.drawable.avatar,
                            R.drawable.avatar);
        }
    }

    @Override public final void showPhoneNumbers(List<String> phoneNumbers) {
        // Uses the child fragment manager, so the dialog belongs to this fragment.
        PhoneNumbersDialog.newInstance(phoneNumbers).show(this.getChildFragmentManager(), PhoneNumbersDialog.TAG);
    }

    @Override public final void showSellerError(ErrorResponse errorResponse) {
        if (sellerProgressBar != null) {
            sellerProgressBar.setVisibility(View.GONE);
        }
        sellerErrorTextView.setVisibility(View.VISIBLE);
        // For a GenericError with HTTP 404, the verified badge is hidden and the message is
        // replaced before the snackbar shows it. Any other error keeps its own message.
        if (errorResponse instanceof GenericError &&
                errorResponse.getResponse().code() == 404) {
            verifiedBatchTextView.setVisibility(View.GONE);
            errorResponse.setErrorMessage("Couldn't load seller profile");
        }
        Snackbar.make(getView(), errorResponse.getErrorMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override public final void openDialer(String phoneNumber) {
        try {
            startActivity(Intents.dialIntent(phoneNumber));
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(getContext(), R.string.sms_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public final void reportAd(Ad ad) {
        ReportAdActivity.start(getContext(), ad);
    }

    @Override public final void showCannotReportOwnAd() {
        Toast.makeText(getContext(), R.string.error_report_ad, Toast.LENGTH_SHORT).show();
    }

    private void updateToolbarShadow(boolean show) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //The separate shadow view is only toggled on pre lollipop versions
            toolbarShadow.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.backButton) void onClickBack() {
        // Finishing after the transition lets a shared image started by launchWithTransition
        // animate back.
        getActivity().supportFinishAfterTransition();
    }


    @OnClick(R.id.chatButton) void onChatSelected() {
        ((AdDetailPresenter) presenterDelegate.presenter).onChatClicked();
    }

    @OnClick(R.id.seePhoneNumberButton) void onSeePhoneNumberSelected() {
        ((AdDetailPresenter) presenterDelegate.presenter).onSeePhoneNumberClicked();
        // Both the analytics event and the AppsFlyer event are sent on every tap, whatever the
        // presenter does with it. AppsFlyer gets the current callAction, "call_mobile" unless
        // setCallAction has changed it.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Ad")
                .setAction("Call")
                .setLabel(ad.getId())
                .build());
        AppsFlyerLib.getInstance().logEvent(getActivity().getApplicationContext(), callAction, null);
    }

    @OnClick(R.id.editButton) void onClickedEdit() {
        // Non-editable ads only get a toast; editable ones open CreateAdActivity with true as the
        // third argument.
        if(ad.isEditable()) {
            CreateAdActivity.start(getActivity(), ad, true);
        } else {
            Toast.makeText(getContext(), R.string.ad_not_editable, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.soldButton) void onClickedSold() {
        // Opens DeleteAdActivity directly, the same screen deleteAd opens when the presenter asks
        // for it.
        DeleteAdActivity.start(getContext(), ad);
    }

    @OnClick(R.id.deleteButton) void onDeleteSelected() {
        ((AdDetailPresenter) presenterDelegate.presenter).onDeleteClicked();
    }

    @OnClick(R.id.complainButton) void onComplainSelected() {
        ((AdDetailPresenter) presenterDelegate.presenter).onComplainClicked();
    }

    @OnClick(R.id.sellerProfileView) void onProfileSelected() {
        ((AdDetailPresenter) presenterDelegate.presenter).onProfileClicked();
    }

    @OnPageChange(R.id.photosViewPager) void onPhotosPageChanged() {
        // No label is set, so page changes are counted without saying which ad or page.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Ad")
                .setAction("Change Photo")
                .build());
    }

    @Override public final void onPhoneNumberSelected(String number) {
        ((AdDetailPresenter) presenterDelegate.presenter).onPhoneNumberSelected(number);
    }

    @Override public final void openSellerProfile() {
        SellerProfileActivity.start(getContext(), sellerInfo);
    }

    @Override public final void openGallery(List<Image> images, int initialPosition) {
        // Opens at the index given, which for a pager tap is the page that was showing.
        GalleryActivity.start(getContext(), images, initialPosition);
    }

    @Override public final void deleteAd(Ad ad) {
        DeleteAdActivity.start(getContext(), ad);
    }

    @Override public final void enableSellerProfileClick() {
        sellerProfileView.setClickable(true);
    }

    @Override public final void navigateToLogin() {
        LoginActivity.start(getContext());
    }

    @Override public final void openConversation(Conversation thread) {
        ConversationActivity.startConversation(getContext(), thread);
    }

    @Override public final void openConversationWithOffer(Conversation conversation, int offerAmount) {
        ConversationActivity.startConversationWithOffer(getContext(), conversation, offerAmount);
    }

    @Override public final void openAppleEventService(String source) {
        AppleEventServiceInteractor.startTracking(getActivity(), source);
    }

    @Override public final void showLoading() {
        // Hides the content and shows the room-create progress bar; hideLoading reverses both.
        contentView.setVisibility(View.GONE);
        if (progressBarRoomCreate != null) {
            progressBarRoomCreate.setVisibility(View.VISIBLE);
        }
    }

    @Override public final void hideLoading() {
        contentView.setVisibility(View.VISIBLE);
        if (progressBarRoomCreate != null) {
            progressBarRoomCreate.setVisibility(View.GONE);
        }
    }

    @Override public final void showCreateRoomError() {
        // Each call replaces the stored snackbar with a new one.
        snackbar = Snackbar.make(getView(), R.string.error_deleting_room_first_add, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override public final void showCreateRoomNoConnection() {
        snackbar = Snackbar.make(getView(), R.string.error_deleting_room_second_add, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override public final void hidePhoneButton() {
        seePhoneNumberButton.setVisibility(View.GONE);
    }

    @Override public final Map<String, String> getTrackingParams() {
        // Returns the base class's map itself rather than a copy.
        return super.trackingParams;
    }

    @Override public final void setCallAction(String callAction) {
        this.callAction = callAction;
    }

    @Override public final String getCallAction() {
        return callAction;
    }

    @Override public final String getAppIdentifier() {
        ArotApplication.getInstance(getActivity());
        // Gets the identifier from a static method, after getInstance is called with the activity.
        return ArotApplication.getAppIdentifier();
    }

    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Full collapse is when the offset's magnitude equals the scroll range. With a range of
        // 300, an offset of -300 collapses the bar and shows the back arrow; a later offset of
        // -120 resets it. An offset of 0 while collapsed matches neither branch, so the state is
        // left unchanged.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            isCollapsed = true;
            toolBar.setNavigationIcon(R.drawable.drawable_back_arrow);
            updateToolbarShadow(true);
        } else if (verticalOffset != 0 && isCollapsed) {
            isCollapsed = false;
            toolBar.setNavigationIcon(null);
            updateToolbarShadow(false);
        }
    }

    @Override public void onClick(View view) {
        // Handles the toolbar's navigation click registered in onViewCreated, ending the same way
        // as the back button.
        getActivity().supportFinishAfterTransition();
    }

    @Override public final void showOfferButton() {
        offerButton.setVisibility(View.VISIBLE);
    }

    @Override public final void showOfferDialog() {
        OfferDialog offerDialog = OfferDialog.newInstance();
        // Setting the listener lets onOfferConfirmed receive the amount. The dialog is shown
        // through the activity's fragment manager, not this fragment's.
        offerDialog.listener = this;
        offerDialog.show(getActivity().getSupportFragmentManager(), OfferDialog.className);
    }

    @OnClick(R.id.offerButton) @Optional void onClickOffer() {
        ((AdDetailPresenter) presenterDelegate.presenter).onOfferClicked();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on is what delivers share results to the callback registered with the
        // button's request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override public final void onOfferConfirmed(int amount) {
        AdDetailPresenter presenter = (AdDetailPresenter) presenterDelegate.presenter;
        // The amount is stored on the presenter before sendOffer is called. The tracked label is
        // the same number as text, e.g. 500 becomes "500".
        presenter.offerAmount = amount;
        presenter.sendOffer();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Ad")
                .setAction("Offer")
                .setLabel(String.valueOf(amount))
                .build());
    }
}
