/*
 * Registers this device for push messages with the backend and, when a user id is known, links the
 * push token to that account. It needs the push token and hardware id from PushManager plus a UUID
 * read by FileUtil from an internal file. The account update runs only after the registration call
 * completes without throwing.
 */
package com.evrovex.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrovex.ArotApplication;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.PunisherApi;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.pushwoosh.PushManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class RegisterDeviceIntentService extends IntentService {

    public RegisterDeviceIntentService() {
        super("RegisterDeviceIntentService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterDeviceIntentService.class);
        context.startService(intent);
    }

    @Override protected void onHandleIntent(Intent intent) {
        String pushToken = PushManager.getPushToken(this);
        String pushwooshHWID = PushManager.getPushwooshHWID(this);
        String uuid = FileUtil.readFile(this, "arot_uuid");

        boolean hasToken = !TextUtils.isEmpty(pushToken);
        boolean hasHWID = !TextUtils.isEmpty(pushwooshHWID);
        boolean hasUUID = !TextUtils.isEmpty(uuid);

        // If any one value is missing, the work ends silently; this service does not retry on its
        // own, so another start call is needed.
        if (!hasToken || !hasHWID || !hasUUID) {
            return;
        }

        String json = JsonBuilder.buildAndroidDeviceRequest(uuid, pushToken, pushwooshHWID);

        // Both request bodies in this method are sent with the text/plain media type.
        RequestBody jsonData = RequestBody.create(MediaType.parse("text/plain"), json);

        ArotApplication application = ArotApplication.getInstance(this);
        // The registration API is created on first use and cached on the application, so later
        // runs reuse it.
        if (application.punisherApi == null) {
            application.punisherApi = application.createRetrofit("https://kite.marketplace.example/punisher/v1/")
                    .create(PunisherApi.class);
        }
        Call<ResponseBody> response = application.punisherApi.registerDevice(jsonData);
        try {
            // execute runs synchronously, which the worker thread of onHandleIntent permits; a
            // non-2xx response does not throw, so the account update still follows.
            response.execute();

            UserSession userSession = ArotApplication.getInstance(this).getUserSession();
            PigeonApi pigeonApi = ArotApplication.getInstance(this).getPigeonApi();

            String accountId = userSession.getUserId();
            // Bearer-prefixed access token, passed to updateAccount together with the account id.
            String token = "Bearer " + userSession.getAccessToken();

            String pushTokenJson;
            pushTokenJson = JsonBuilder.buildPushTokenRequest(accountId, pushToken, pushwooshHWID);
            RequestBody pushTokenData = RequestBody.create(MediaType.parse("text/plain"), pushTokenJson);

            // With no user id, only the device registration is done.
            if (!TextUtils.isEmpty(accountId)) {
                pigeonApi.updateAccount(token, accountId, pushTokenData).execute();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
