/*
 * Sends a text/plain body to the track endpoint of the application's API client, on an
 * IntentService worker thread. startTracking puts the body in the intent under the key
 * requestBody. onHandleIntent sends it synchronously with execute and does not inspect the
 * response. IOExceptions are printed, and the request is not retried.
 */
package com.evrovex.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.evrovex.ArotApplication;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppleEventServiceInteractor extends IntentService {

    public static void startTracking(Context context, String requestBody) {
        Intent intent = new Intent(context, AppleEventServiceInteractor.class);
        intent.putExtra("requestBody", requestBody);
        context.startService(intent);
    }

    public AppleEventServiceInteractor() {
        // The name passed to IntentService is used to label its worker thread.
        super(AppleEventServiceInteractor.class.getName());
    }

    @Override protected void onHandleIntent(@Nullable Intent intent) {
        try {
            ArotApplication.getInstance(this).getAppleApi()
                    .track(RequestBody.create(MediaType.parse("text/plain"), intent.getStringExtra("requestBody")))
                    .execute();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
