package com.evrovex.ui.addetail;

import android.text.TextUtils;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.model.Image;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.CreateRoomInteractor;
import com.evrovex.domain.interactor.GetSellerInfoInteractor;
import com.evrovex.domain.listener.CreateRoomListener;
import com.evrovex.domain.listener.GetSellerInfoListener;
import com.evrovex.ui.mvp.BasePresenter;
import com.evrovex.util.validator.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the ad detail screen: binds the ad, loads its seller, and handles phone, chat, offer,
 * report, delete and seller-profile requests. Chat and offer both create a chat room first.
 */
public class AdDetailPresenter extends BasePresenter<AdDetailView>
        implements GetSellerInfoListener, CreateRoomListener {

    private final Ad ad;
    private final UserSession userSession;
    /**
     * Package-visible: AdDetailFragment.bindAd starts the seller load through it.
     */
    final GetSellerInfoInteractor interactor;
    private final CreateRoomInteractor createRoomInteractor;
    private final Validator<String> notEmptyValidator;

    private SellerInfo sellerInfo;
    /**
     * Set by the fragment from the offer dialog before sendOffer runs.
     */
    int offerAmount;
    /**
     * True while the room being created is for an offer rather than a plain chat.
     */
    private boolean offerPending = false;

    public AdDetailPresenter(Ad ad, UserSession userSession, GetSellerInfoInteractor interactor,
            CreateRoomInteractor createRoomInteractor, Validator<String> notEmptyValidator) {
        this.ad = ad;
        this.userSession = userSession;
        this.interactor = interactor;
        this.createRoomInteractor = createRoomInteractor;
        this.notEmptyValidator = notEmptyValidator;
    }

    @Override public void attachView(AdDetailView view) {
        super.attachView(view);
        // bindAd fills the screen and, at its end, starts loading the seller.
        view.bindAd(ad);
        // Offers are for other people's ads. A logged-out user is sent to login on tap.
        if (!isOwnAd()) {
            view.showOfferButton();
        }
        if (createRoomInteractor.isInProgress()) {
            view.showLoading();
        }
    }

    @Override public void destroy() {
        super.destroy();
        interactor.detachListener();
        createRoomInteractor.clear();
    }

    private boolean isOwnAd() {
        return userSession.isLoggedIn() && TextUtils.equals(userSession.getUserId(), ad.getOwnerId());
    }

    public void onPhotosClicked(List<Image> images, int position) {
        // An ad without images has nothing to show full screen.
        if (images != null && !images.isEmpty()) {
            view.openGallery(images, position);
        }
    }

    public void onSeePhoneNumberClicked() {
        List<String> phoneNumbers = new ArrayList<>();
        if (ad.getOwnerPhoneNumbers() != null) {
            for (String number : ad.getOwnerPhoneNumbers()) {
                if (notEmptyValidator.validate(number)) {
                    phoneNumbers.add(number);
                }
            }
        }
        // Ads without their own numbers fall back to the seller's phone.
        if (phoneNumbers.isEmpty() && sellerInfo != null
                && notEmptyValidator.validate(sellerInfo.getOwnerPhone())) {
            phoneNumbers.add(sellerInfo.getOwnerPhone());
        }
        if (phoneNumbers.isEmpty()) {
            return;
        }

        view.showPhoneNumbers(phoneNumbers);
        view.openAppleEventService(JsonBuilder.buildShowPhoneTrackerRequest(
                System.currentTimeMillis(),
                userSession.isLoggedIn() ? userSession.getUserId() : null,
                ad.getId(),
                ad.getState(),
                sellerInfo != null ? sellerInfo.getAccountType() : null,
                categoryId(),
                ad.getRegionId(),
                ad.getTags(),
                ad.getOwnerId(),
                phoneNumbers));
    }

    public void onPhoneNumberSelected(String number) {
        view.openDialer(number);
    }

    public void onChatClicked() {
        if (!userSession.isLoggedIn()) {
            view.navigateToLogin();
            return;
        }
        offerPending = false;
        createRoom();
    }

    public void onOfferClicked() {
        if (!userSession.isLoggedIn()) {
            view.navigateToLogin();
            return;
        }
        view.showOfferDialog();
    }

    /**
     * Creates the room and then opens the conversation with offerAmount sent in it.
     */
    public void sendOffer() {
        offerPending = true;
        createRoom();
    }

    private void createRoom() {
        createRoomInteractor.createRoom(this,
                ad.getId(),
                sellerInfo != null ? sellerInfo.getNumericId() : 0,
                userSession.getUserName(),
                ad.getTitle(),
                ad.getFirstImageUrl());
    }

    public void onComplainClicked() {
        // Users cannot report their own ads.
        if (isOwnAd()) {
            view.showCannotReportOwnAd();
        } else {
            view.reportAd(ad);
        }
    }

    public void onDeleteClicked() {
        view.deleteAd(ad);
    }

    public void onProfileClicked() {
        // The profile view is clickable only once the seller has loaded.
        if (sellerInfo != null) {
            view.openSellerProfile();
        }
    }

    private int categoryId() {
        try {
            return Integer.parseInt(ad.getCategoryId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ====== GetSellerInfoListener ======

    @Override public void onSellerInfoLoaded(SellerInfo sellerInfo) {
        this.sellerInfo = sellerInfo;
        if (view == null) {
            return;
        }
        view.setSellerInfo(sellerInfo);
        view.showSellerInfo();
        if (sellerInfo.hasAvatar()) {
            view.showAvatar(sellerInfo.getAvatar());
        }
        view.enableSellerProfileClick();
        if (sellerInfo.isHidePhone()) {
            view.hidePhoneButton();
        }
    }

    @Override public void onSellerInfoError(ErrorResponse errorResponse) {
        if (view != null) {
            view.showSellerError(errorResponse);
        }
    }

    // ====== CreateRoomListener ======

    @Override public void onCreateRoomStarted() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override public void onRoomCreated(Conversation.Room room) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        Conversation conversation = new Conversation(room, null, ad, sellerInfo, userSession.getAccountInfo());
        view.openAppleEventService(JsonBuilder.buildCreateChatTrackerRequest(
                System.currentTimeMillis(),
                userSession.getUserId(),
                ad.getId(),
                ad.getState(),
                sellerInfo != null ? sellerInfo.getAccountType() : null,
                categoryId(),
                ad.getRegionId(),
                ad.getTags(),
                ad.getOwnerId(),
                room.getId(),
                userSession.getNumericUserId(),
                sellerInfo != null ? sellerInfo.getNumericId() : 0));
        if (offerPending) {
            offerPending = false;
            view.openConversationWithOffer(conversation, offerAmount);
        } else {
            view.openConversation(conversation);
        }
    }

    @Override public void onError(ErrorResponse errorResponse) {
        offerPending = false;
        if (view == null) {
            return;
        }
        view.hideLoading();
        // No connection gets the second message; any answer from the server gets the first.
        if (errorResponse instanceof NoConnectionError) {
            view.showCreateRoomNoConnection();
        } else {
            view.showCreateRoomError();
        }
    }
}
