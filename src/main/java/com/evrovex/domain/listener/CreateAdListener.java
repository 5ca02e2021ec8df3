package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.CreatedAd;
import com.google.gson.JsonObject;
import java.util.List;

/**
 * Hears the ad form's validation and the ad creation; supplies the category filter values.
 */
public interface CreateAdListener {

    void onImagesError();

    void onCategoryError();

    /**
     * Validates the category filter fields, collecting their values afresh.
     */
    boolean clearJsonAndValidate();

    /**
     * The filter values collected by the last clearJsonAndValidate().
     */
    List<JsonObject> getJsonObjects();

    void onDescriptionError();

    void onPriceError();

    void onAddressError();

    void onTitleError();

    void onCreateLoading();

    void onAdCreated(CreatedAd createdAd);

    void onAdError(ErrorResponse error);
}
