/*
 * Retrofit calls for login, account creation, account changes, recovery and the account's ads.
 * Protected calls take their header values from the caller as plain strings. Login and account
 * creation both return an Authorization, which AuthorizationDeserializer reads from the reply.
 */
package com.evrovex.api;

import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.AdLife;
import com.evrovex.api.model.Authorization;
import com.evrovex.api.model.CreatedAd;
import com.evrovex.api.model.RecoverAccount;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.api.model.UpdatedAd;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PigeonApi {

    /**
     * The header carries the caller's basic credentials. The tokens in the reply become the
     * returned Authorization.
     */
    @POST("login")
    Call<Authorization> loginAccount(@Header("Authorization") String basicAuthorization);

    /**
     * Sends the refresh and access tokens in their own headers, not in Authorization.
     */
    @GET("accounts/me")
    Call<AccountInfo> getAccountInfo(@Header("X-Refresh-Token") String refreshToken, @Header("X-Access-Token") String accessToken);

    @GET("accounts/{accountId}")
    Call<SellerInfo> getSellerInfo(@Path("accountId") String accountId);

    @POST("accounts")
    Call<Authorization> createAccount(@Body RequestBody body);

    /**
     * This call and the next three PATCH the same account path. Only the body the caller builds
     * tells the server which change is meant: profile, verification code, password edit or new
     * password.
     */
    @PATCH("accounts/{accountId}")
    Call<ResponseBody> updateAccount(@Header("Authorization") String authorization, @Path("accountId") String accountId, @Body RequestBody body);

    @PATCH("accounts/{accountId}")
    Call<ResponseBody> resendVerificationCode(@Header("Authorization") String authorization, @Path("accountId") String accountId, @Body RequestBody body);

    @DELETE("accounts/{accountId}")
    Call<ResponseBody> deleteAccount(@Header("Authorization") String authorization, @Path("accountId") String accountId);

    @PATCH("accounts/{accountId}")
    Call<ResponseBody> editPassword(@Header("Authorization") String authorization, @Path("accountId") String accountId, @Body RequestBody body);

    @PATCH("accounts/{accountId}")
    Call<ResponseBody> setNewPassword(@Header("Authorization") String authorization, @Path("accountId") String accountId, @Body RequestBody body);

    /**
     * Recovery is two steps: recoverAccount starts it and verifyRecoveryCode checks the code.
     * Neither sends an Authorization header.
     */
    @POST("users/recover")
    Call<RecoverAccount> recoverAccount(@Body RequestBody body);

    @POST("users/verify")
    Call<RecoverAccount> verifyRecoveryCode(@Body RequestBody body);

    /**
     * The created ad is parsed by CreatedAdDeserializer, which is registered for CreatedAd.
     */
    @POST("accounts/{accountId}/ads")
    Call<CreatedAd> createAd(@Header("Authorization") String authorization, @Path("accountId") String accountId, @Body RequestBody body);

    @PATCH("accounts/{accountId}/ads/{adId}")
    Call<UpdatedAd> updateAd(@Header("Authorization") String authorization, @Path("accountId") String accountId, @Path("adId") String adId, @Body RequestBody body);

    @DELETE("accounts/{accountId}/ads/{adId}")
    Call<ResponseBody> deleteAd(@Header("Authorization") String authorization, @Path("accountId") String accountId, @Path("adId") String adId);

    /**
     * Sends both the Authorization and X-Platform values exactly as the caller gives them.
     */
    @GET("ads/{adId}/life")
    Call<AdLife> getAdLife(@Header("Authorization") String authorization, @Header("X-Platform") String platform, @Path("adId") String adId);
}
