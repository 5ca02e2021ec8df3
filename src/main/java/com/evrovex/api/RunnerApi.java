/*
 * Retrofit calls that list a user's notifications and update one of them. Both send the caller's
 * Authorization header value.
 */
package com.evrovex.api;

import com.evrovex.api.model.Notification;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface RunnerApi {

    /**
     * The list is parsed by NotificationsDeserializer, which is registered for List<Notification>.
     */
    @GET("users/{userId}/notifications")
    Call<List<Notification>> getNotifications(@Header("Authorization") String authorization, @Path("userId") String userId);

    @PATCH("users/{userId}/notifications/{notificationId}")
    Call<ResponseBody> updateNotification(@Header("Authorization") String authorization, @Path("userId") String userId,
                                          @Path("notificationId") String notificationId, @Body RequestBody body);
}
