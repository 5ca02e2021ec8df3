/*
 * Uploads one image as a multipart request with "image" and "source" parts, sends the caller's
 * Authorization header and returns the uploaded image's description.
 */
package com.evrovex.api;

import com.evrovex.api.model.UploadedImage;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PictomaticApi {

    @Multipart
    @POST("images")
    Call<UploadedImage> uploadImage(@Header("Authorization") String authorization, @Part("image") RequestBody image, @Part("source") RequestBody source);
}
