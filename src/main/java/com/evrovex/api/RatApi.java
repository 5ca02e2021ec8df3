/*
 * Retrofit calls that report an ad, send a contact form and fetch complaint types and contact
 * reasons. Both lists are parsed by the deserializers registered for their list types.
 */
package com.evrovex.api;

import com.evrovex.api.model.ComplainType;
import com.evrovex.api.model.ContactReason;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RatApi {

    @POST("reports")
    Call<ResponseBody> reportAd(@Body RequestBody body);

    /**
     * The IP address the caller passes is sent in the X-Forwarded-For header.
     */
    @POST("contact-forms")
    Call<ResponseBody> sendMessage(@Header("X-Forwarded-For") String ipAddress, @Body RequestBody body);

    @GET("complain-types")
    Call<List<ComplainType>> getComplainTypes();

    @GET("contact-reasons")
    Call<List<ContactReason>> getContactReasons();
}
