package com.evrovex.ui.addetail;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.model.Image;
import com.evrovex.api.model.SellerInfo;

import java.util.List;
import java.util.Map;

/**
 * Screen operations that AdDetailPresenter drives on the ad detail screen.
 */
public interface AdDetailView {

    void bindAd(Ad ad);

    void setSellerInfo(SellerInfo sellerInfo);

    void showSellerInfo();

    void showAvatar(Image avatar);

    void showPhoneNumbers(List<String> phoneNumbers);

    void showSellerError(ErrorResponse errorResponse);

    void openDialer(String phoneNumber);

    void reportAd(Ad ad);

    void showCannotReportOwnAd();

    void openSellerProfile();

    void openGallery(List<Image> images, int initialPosition);

    void deleteAd(Ad ad);

    void enableSellerProfileClick();

    void navigateToLogin();

    void openConversation(Conversation thread);

    /**
     * Opens the conversation and sends the given offer amount in it.
     */
    void openConversationWithOffer(Conversation conversation, int offerAmount);

    /**
     * Posts the given tracker JSON to the event service.
     */
    void openAppleEventService(String source);

    void showLoading();

    void hideLoading();

    void showCreateRoomError();

    void showCreateRoomNoConnection();

    void hidePhoneButton();

    Map<String, String> getTrackingParams();

    void setCallAction(String callAction);

    String getCallAction();

    String getAppIdentifier();

    void showOfferButton();

    void showOfferDialog();
}
