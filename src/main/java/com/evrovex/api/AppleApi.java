/*
 * Posts a body the caller builds to "events" and returns the server's raw response.
 */
package com.evrovex.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppleApi {

    @POST("events")
    Call<ResponseBody> track(@Body RequestBody body);
}
