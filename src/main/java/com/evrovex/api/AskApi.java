/*
 * Retrofit reads of ads: a paged and filtered search, one ad by id, and all ads of one account.
 * The app builds this interface on its shared client and Gson.
 */
package com.evrovex.api;

import com.evrovex.api.model.Ad;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AskApi {

    /**
     * A null categoryId leaves out the category parameter. Each filters entry adds one query
     * parameter of its own, beside the fixed ones.
     */
    @GET("ads")
    Call<List<Ad>> getAds(@Query("q") String keyword, @Query("limit") int pageSize, @Query("page") int page,
                          @Query("sort") String sort, @Query("category") Integer categoryId, @Query("ip") String ip,
                          @Query("location") String location, @QueryMap Map<String, String> filters);

    @GET("ads/{adId}")
    Call<Ad> getAd(@Path("adId") String adId);

    @GET("accounts/{accountId}/ads")
    Call<List<Ad>> getAccountAds(@Path("accountId") String accountId);
}
