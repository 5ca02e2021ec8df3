/*
 * Validates an ad form, uploads each local image to the image API, then posts either a new ad or
 * an update of an existing one to the ad API. Both createAd overloads run every field check rather
 * than stopping at the first failure. A valid call stores the request fields and an upload queue
 * in instance fields, and the upload callback that brings the success count up to the queue size
 * builds the JSON and sends the final request. Create results go to the CreateAdListener and
 * update results to the RenewAdListener. detach drops both, so late callbacks stay silent.
 */
package com.evrovex.domain.interactor;

import android.text.TextUtils;

import com.evrovex.api.PictomaticApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.CreatedAd;
import com.evrovex.api.model.UpdatedAd;
import com.evrovex.api.model.UploadedImage;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.GpsTracker;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.CreateAdListener;
import com.evrovex.domain.listener.RenewAdListener;
import com.evrovex.util.DateUtil;
import com.evrovex.util.validator.Validator;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAdInteractorImpl extends BaseInteractorImpl implements CreateAdInteractor {

    /**
     * Pending uploads for the current call, rebuilt on each valid call. Its insertion order fixes
     * the order in which uploaded image ids are appended to the request.
     */
    Queue<UploadQueue> uploadQueue;
    CreateAdListener listener;
    QueryConfiguration queryConfiguration;
    String authHeader;
    /**
     * Number of uploads that have succeeded for the current queue. It is reset by uploadImages and
     * detach, and compared against the queue size to detect the last upload.
     */
    int uploadedCount;
    PigeonApi pigeonApi;
    ErrorResponseFactory errorResponseFactory;
    UserSession userSession;
    /**
     * Chooses what the last upload callback sends: an update through sendUpdate when true, a
     * create request when false.
     */
    boolean isUpdate = false;

    /**
     * Extra category-specific fields collected from the listener. It is reset to null at the start
     * of each call, so a previous category's values are not sent with a new one.
     */
    private List<JsonObject> filters;
    private Validator<String> notEmptyValidator;
    private Validator<String> textValidator;
    private PictomaticApi pictomaticApi;
    private RenewAdListener renewListener;
    private IpAddressProvider ipAddressProvider;
    /**
     * Set only by the update overload and read by sendUpdate, together with previousState and
     * omitDate. A null or empty adId makes sendUpdate send nothing.
     */
    private String adId;
    private boolean omitDate = false;
    private String previousState;

    public CreateAdInteractorImpl(Validator<String> notEmptyValidator, Validator<String> textValidator,
                                  PigeonApi pigeonApi, PictomaticApi pictomaticApi,
                                  ErrorResponseFactory errorResponseFactory, UserSession userSession,
                                  IpAddressProvider ipAddressProvider) {
        this.notEmptyValidator = notEmptyValidator;
        this.textValidator = textValidator;
        this.pigeonApi = pigeonApi;
        this.pictomaticApi = pictomaticApi;
        this.errorResponseFactory = errorResponseFactory;
        this.userSession = userSession;
        this.ipAddressProvider = ipAddressProvider;
    }

    /**
     * An empty image list together with a price of "0" fires both onImagesError and onPriceError
     * in one call. When the form is valid, every image is queued and the uploads start. The create
     * request goes out only after the last upload succeeds. Because validation requires at least
     * one image, the queue is never empty on this path.
     */
    @Override
    public final void createAd(CreateAdListener listener, String title, String description, String price,
                               String address, List<File> images, Category category, GpsTracker.GpsLocation location) {


        this.listener = listener;
        boolean invalid = false;
        filters = null;

        if (images == null || images.size() == 0) {
            this.listener.onImagesError();
            invalid = true;
        }

        if (category == null || category.getId() == 0) {
            this.listener.onCategoryError();
            invalid = true;
        }

        // A category with input filters asks the listener to validate its own dynamic fields. Only
        // when that succeeds are their JSON objects kept for the request.
        if (category != null && category.hasInputFilter()) {
            if (this.listener.clearJsonAndValidate()) {
                filters = this.listener.getJsonObjects();
            } else {
                invalid = true;
            }
        }

        if (!textValidator.validate(description)) {
            this.listener.onDescriptionError();
            invalid = true;
        }

        // "12" passes both price checks. "12.5" and "3000000000" (beyond int range) fail parseInt,
        // so the first check reports and the second is skipped. "0" and "-3" parse, so the
        // positive check below reports them.
        if (!notEmptyValidator.validate(price) || !isInteger(price)) {
            this.listener.onPriceError();
            invalid = true;
        }

        if (isInteger(price) && !isPositiveInteger(price)) {
            this.listener.onPriceError();
            invalid = true;
        }

        if (!notEmptyValidator.validate(address)) {
            this.listener.onAddressError();
            invalid = true;
        }

        // Reached only with a non-null category, because a null category sets invalid.
        // category.getId below therefore cannot hit a null.
        if (!invalid) {
            // The token is read once per call and reused for every upload and for the final
            // request.
            authHeader = "Bearer " + userSession.getAccessToken();
            isUpdate = false;

            if (this.listener != null) {
                this.listener.onCreateLoading();
            }

            if (images != null && images.size() > 0) {
                uploadQueue = new ConcurrentLinkedQueue<>();
                for (File image : images) {
                    uploadQueue.add(new UploadQueue(image));
                }
            }

            // parseInt cannot throw here, because the price checks above rejected anything it
            // would refuse.
            queryConfiguration = new QueryConfiguration(title, description, Integer.parseInt(price), address,
                    category.getId(), location, filters);

            // The IP address is copied only when the provider has one. Otherwise the request is
            // built with a null ipAddress.
            if (ipAddressProvider.getIpAddress() != null) {
                queryConfiguration.ipAddress = ipAddressProvider.getIpAddress();
            }

            // Marks the interactor busy before the asynchronous uploads start. The callbacks that
            // end the flow clear it again.
            inProgress = true;
            uploadImages();
        }
    }

    /**
     * Runs the same checks as the create overload, then republishes the existing ad identified by
     * adId. Images already on the server arrive as imageUrls and are copied into the request
     * first. Only files whose path does not start with "http" are uploaded. If nothing needs
     * uploading, the update is sent at once; otherwise it is sent after the last upload succeeds.
     */
    @Override
    public final void createAd(final CreateAdListener listener, RenewAdListener renewListener, String title,
                               String description, String price, String address, List<File> images, List<String> imageUrls,
                               Category category, GpsTracker.GpsLocation location, String adId, String previousState,
                               boolean omitDate) {

        this.listener = listener;
        this.renewListener = renewListener;
        this.adId = adId;
        this.previousState = previousState;
        this.omitDate = omitDate;
        boolean invalid = false;
        filters = null;

        if (images == null || images.size() == 0) {
            this.listener.onImagesError();
            invalid = true;
        }

        if (category == null || category.getId() == 0) {
            this.listener.onCategoryError();
            invalid = true;
        }

        if (category != null && category.hasInputFilter()) {
            if (this.listener.clearJsonAndValidate()) {
                filters = this.listener.getJsonObjects();
            } else {
                invalid = true;
            }
        }

        if (!textValidator.validate(description)) {
            this.listener.onDescriptionError();
            invalid = true;
        }

        if (!notEmptyValidator.validate(price) || !isInteger(price)) {
            this.listener.onPriceError();
            invalid = true;
        }

        if (isInteger(price) && !isPositiveInteger(price)) {
            this.listener.onPriceError();
            invalid = true;
        }

        if (!notEmptyValidator.validate(address)) {
            this.listener.onAddressError();
            invalid = true;
        }

        if (!invalid) {
            authHeader = "Bearer " + userSession.getAccessToken();
            isUpdate = true;

            if (this.listener != null) {
                this.listener.onCreateLoading();
            }

            queryConfiguration = new QueryConfiguration(title, description, Integer.parseInt(price), address,
                    category.getId(), location, filters);

            if (ipAddressProvider.getIpAddress() != null) {
                queryConfiguration.ipAddress = ipAddressProvider.getIpAddress();
            }

            // Existing remote URLs are added before any uploaded ids, so they stay at the front of
            // the image list.
            if (!imageUrls.isEmpty()) {
                for (String url : imageUrls) {
                    queryConfiguration.imageUrls.add(url);
                }
            }

            if (images != null && images.size() > 0) {
                uploadQueue = new ConcurrentLinkedQueue<>();
                for (File image : images) {
                    // Given two images, one whose path begins with "http" and one local file, only
                    // the local file is queued, so one upload runs before the update.
                    if (!image.getPath().startsWith("http")) {
                        uploadQueue.add(new UploadQueue(image));
                    }
                }
            }

            // uploadQueue is non-null here: validation rejected an empty image list, so the block
            // above always built a fresh queue.
            if (!uploadQueue.isEmpty()) {
                uploadImages();
            } else {
                sendUpdate();
            }

            inProgress = true;
        }
    }

    /**
     * Reports whether parseInt accepts the string. A null, empty, decimal or out-of-range value
     * returns false instead of throwing.
     */
    private static boolean isInteger(String string) {
        boolean isValidInteger = false;
        try {
            Integer.parseInt(string);
            isValidInteger = true;
        } catch (NumberFormatException e) {
        }
        return isValidInteger;
    }

    /**
     * True only for values that parse to 1 or more. Unparseable strings return false rather than
     * throwing.
     */
    private static boolean isPositiveInteger(String string) {
        boolean isPositiveInteger = false;
        try {
            int price = Integer.parseInt(string);
            if (price > 0) {
                isPositiveInteger = true;
            }
        } catch (NumberFormatException e) {
        }
        return isPositiveInteger;
    }

    /**
     * Starts one asynchronous upload per queued file without waiting for the others, so
     * completions can arrive in any order. Each success stores its returned id on its own queue
     * entry. The callback whose success makes uploadedCount equal the queue size appends all ids
     * in queue order, keeping the user's image order, and sends the create or update. A failed
     * upload reports onAdError and clears inProgress; uploadedCount can then no longer reach the
     * queue size, so the final request is not sent.
     */
    private void uploadImages() {
        uploadedCount = 0;
        for (final UploadQueue queue : uploadQueue) {
            File file = queue.file;

            RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);
            // Each upload carries a fixed source label as a plain-text part alongside the image.
            RequestBody source = RequestBody.create(MediaType.parse("text/plain"), "android_app");
            Call<UploadedImage> upload = pictomaticApi.uploadImage(authHeader, image, source);
            upload.enqueue(new Callback<UploadedImage>() {
                @Override
                public void onResponse(Call<UploadedImage> call, Response<UploadedImage> r) {
                    if (r.raw().isSuccessful()) {
                        UploadedImage image = r.body();
                        queue.uploaded = true;
                        // The response's imageId, not a full URL, is what later goes into the
                        // imageUrls list.
                        queue.remoteUrl = image.imageId;

                        uploadedCount++;

                        // With three files, the third success raises the count to 3 and triggers
                        // the send; the first two successes only record their ids.
                        if (uploadedCount == uploadQueue.size()) {
                            for (UploadQueue q : uploadQueue) {
                                queryConfiguration.imageUrls.add(q.remoteUrl);
                            }

                            // Send update
                            if (isUpdate) {
                                sendUpdate();
                            } else {
                                // Send create

                                String userId = userSession.getUserId();
                                // The create request carries the GPS location, which the update
                                // request built in sendUpdate does not.
                                String json = JsonBuilder.buildAdCreateRequest(
                                        userId,
                                        queryConfiguration.title,
                                        queryConfiguration.description,
                                        queryConfiguration.price,
                                        queryConfiguration.address,
                                        queryConfiguration.imageUrls,
                                        queryConfiguration.categoryId,
                                        queryConfiguration.location,
                                        queryConfiguration.ipAddress,
                                        queryConfiguration.inputFilters
                                );

                                RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
                                Call<CreatedAd> createCall = pigeonApi.createAd(authHeader, userId, body);
                                createCall.enqueue(new Callback<CreatedAd>() {
                                    @Override
                                    public void onResponse(Call<CreatedAd> call, Response<CreatedAd> response) {
                                        // Reads the listener at callback time, so a detach during
                                        // the request suppresses the report.
                                        CreateAdListener l = listener;
                                        if (response.raw().isSuccessful()) {
                                            if (l != null) {
                                                l.onAdCreated(response.body());
                                            }
                                        } else {
                                            if (l != null) {
                                                l.onAdError(errorResponseFactory.createFromResponse(response));
                                            }
                                        }
                                        inProgress = false;
                                    }

                                    @Override
                                    public void onFailure(Call<CreatedAd> call, Throwable throwable) {
                                        if (listener != null) {
                                            listener.onAdError(errorResponseFactory.createFromFailure());
                                        }
                                        inProgress = false;
                                    }
                                });
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onAdError(errorResponseFactory.createFromResponse(r));
                        }
                        inProgress = false;
                    }
                }

                @Override
                public void onFailure(Call<UploadedImage> call, Throwable throwable) {
                    if (listener != null) {
                        listener.onAdError(errorResponseFactory.createFromFailure());
                    }
                    inProgress = false;
                }
            });
        }
    }

    /**
     * Publishes the collected fields as an update of adId. The expiry is set thirty days ahead, or
     * passed as null when omitDate is set. The outcome goes only to the RenewAdListener:
     * onAdUpdated with the body on success, onRenewFailed otherwise. It is called directly when
     * nothing needs uploading, or from the last upload callback.
     */
    final void sendUpdate() {
        if (!TextUtils.isEmpty(adId)) {
            String userId = userSession.getUserId();

            String expiryDate = null;
            if (!omitDate) {
                expiryDate = DateUtil.formatDate(DateUtil.getDateAfterThirtyDays());
            }

            String json = JsonBuilder.buildAdPublishRequest(
                    userId,
                    queryConfiguration.title,
                    queryConfiguration.description,
                    queryConfiguration.price,
                    queryConfiguration.address,
                    queryConfiguration.imageUrls,
                    queryConfiguration.categoryId,
                    queryConfiguration.ipAddress,
                    queryConfiguration.inputFilters,
                    expiryDate,
                    adId,
                    previousState

            );

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
            Call<UpdatedAd> call = pigeonApi.updateAd(authHeader, userId, adId, body);
            call.enqueue(new Callback<UpdatedAd>() {
                @Override
                public void onResponse(Call<UpdatedAd> call, Response<UpdatedAd> response) {
                    inProgress = false;

                    if (renewListener != null) {
                        if (response.raw().isSuccessful()) {
                            renewListener.onAdUpdated(response.body());
                        } else {
                            errorResponseFactory.createFromResponse(response);
                            renewListener.onRenewFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdatedAd> call, Throwable throwable) {
                    inProgress = false;

                    if (renewListener != null) {
                        errorResponseFactory.createFromFailure();
                        renewListener.onRenewFailed();
                    }
                }
            });
        }
    }

    /**
     * Drops both listeners so pending callbacks skip their reports, and resets the upload count.
     * Requests already enqueued still run to completion.
     */
    @Override
    public final void detach() {
        uploadedCount = 0;
        listener = null;
        renewListener = null;
    }

    /**
     * One queued image: the local file, whether its upload succeeded, and the id the server
     * returned for it.
     */
    static class UploadQueue {

        File file;
        boolean uploaded;
        String remoteUrl;

        public UploadQueue(File file) {
            this.file = file;
            uploaded = false;
            remoteUrl = null;
        }
    }

    /**
     * Ad request fields gathered during validation. imageUrls starts empty and is filled with
     * existing URLs and then uploaded ids. ipAddress is set after construction, only when it is
     * known.
     */
    private static class QueryConfiguration {

        String title;
        String description;
        int price;
        String address;
        List<String> imageUrls;
        int categoryId;
        GpsTracker.GpsLocation location;
        List<JsonObject> inputFilters;
        String ipAddress;

        public QueryConfiguration(final String title, final String description, final int price, final String address,
                                  final int categoryId, GpsTracker.GpsLocation location, List<JsonObject> inputFilters) {
            this.title = title;
            this.description = description;
            this.price = price;
            this.address = address;
            this.imageUrls = new ArrayList<>();
            this.categoryId = categoryId;
            this.location = location;
            this.inputFilters = inputFilters;
        }
    }
}
