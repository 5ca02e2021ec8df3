/*
 * Retrofit calls that create a chat room and list a user's conversations. Each sends the
 * Authorization header value exactly as the caller passes it.
 */
package com.evrovex.api;

import com.evrovex.api.model.Conversation;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ParrotApi {

    @POST("rooms")
    Call<Conversation.Room> createRoom(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * Takes the numeric user id. The list is parsed by the deserializer registered for
     * List<Conversation>.
     */
    @GET("users/{numericUserId}/conversations")
    Call<List<Conversation>> getUserConversations(@Header("Authorization") String authorization, @Path("numericUserId") int numericUserId);
}
