/*
 * Builds the JSON request bodies the app sends to its backend API, with one static method per
 * request that returns the finished string from JsonObject.toString(). Every method nests its
 * fields the same way: a resource object with a type, often an id, and an attributes object, all
 * wrapped under a top-level data key. Where an owner is linked, the link sits in a
 * relationships.account.data object. The methods share no state and can be called in any order,
 * because each call builds fresh Gson objects. Several builders add a parameters.source value of
 * android_app, and the two ad builders flatten a list of filter objects into a single
 * parameters.filter_params object.
 */
package com.evrovex.api.util;

import android.text.TextUtils;

import com.evrovex.api.model.AccountType;
import com.evrovex.api.model.DOB;
import com.evrovex.api.model.Gender;
import com.evrovex.api.model.RemovalReason;
import com.evrovex.data.GpsTracker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.jivesoftware.smack.util.StringUtils;

/**
 * This class contains functions to build all necessary JSON request for the API.
 */
public class JsonBuilder {

    //region Account
    public static String buildCreateAccountRequest(String name, String phoneNumber, String password, AccountType accountType, int adCategory, String deviceId, String pushToken) {
        // Registration body for a new user resource, which has no id. The password is written into
        // attributes exactly as passed in.
        JsonObject attributes = new JsonObject();
        attributes.addProperty("phone", phoneNumber);
        attributes.addProperty("name", name);
        attributes.addProperty("password", password);

        JsonArray categories = new JsonArray();
        // accountType must not be null because equals is called on it. Only BUSINESS puts
        // adCategory into the array: BUSINESS with category 7 gives categories [7], and any other
        // type gives an empty array that is still sent.
        if (accountType.equals(AccountType.BUSINESS)) {
            categories.add(adCategory);
        }
        JsonObject jsonAccountType = new JsonObject();
        // The account type id is whatever getName() returns for the enum value.
        jsonAccountType.addProperty("id", accountType.getName());
        jsonAccountType.add("categories", categories);

        JsonObject preferences = new JsonObject();
        preferences.add("type", jsonAccountType);

        // Default parameters object. It is kept unless the push-token branch below replaces it.
        JsonObject params = new JsonObject();
        params.addProperty("source", "android_app");

        attributes.add("preferences", preferences);
        attributes.add("parameters", params);

        // Replaces the parameters above when a push token is given
        if (null != deviceId && deviceId.length() > 0 && null != pushToken && pushToken.length() > 0) {
            JsonObject pushTokenParams = new JsonObject();
            pushTokenParams.addProperty("androidPushToken", pushToken);
            // JsonObject.add with an existing key overwrites the earlier value, so the body then
            // carries only androidPushToken and no source. deviceId only gates this branch and is
            // never written into the body.
            attributes.add("parameters", pushTokenParams);
        }

        JsonObject data = new JsonObject();
        data.addProperty("type", "user");
        data.add("attributes", attributes);

        JsonObject request = new JsonObject();
        request.add("data", data);

        return request.toString();
    }

    /**
     * Marks the account as verified by sending the fixed status verified together with the
     * one-time code. The body it produces is the same as the one from buildVerifiedOtpRequest.
     */
    public static String buildVerifiedAccountRequest(String accountId, String code) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("status", "verified");
        attributes.addProperty("otp", code);

        JsonObject data = new JsonObject();
        data.addProperty("type", "account");
        data.addProperty("id", accountId);
        data.add("attributes", attributes);

        JsonObject request = new JsonObject();
        request.add("data", data);
        return request.toString();
    }

    /**
     * Has the same shape as buildAccountPhoneRequest, plus a parameters.source entry.
     */
    public static String buildAccountPhoneUpdateRequest(String accountId, String phoneNumber) {
        JsonObject attributes = new JsonObject();
        JsonObject params = new JsonObject();
        params.addProperty("source", "android_app");
        attributes.addProperty("phone", phoneNumber);
        attributes.add("parameters", params);

        JsonObject data = new JsonObject();
        data.addProperty("type", "account");
        data.addProperty("id", accountId);
        data.add("attributes", attributes);

        JsonObject request = new JsonObject();
        request.add("data", data);
        return request.toString();
    }

    /**
     * Only the name sits directly in attributes. Everything else goes into attributes.preferences,
     * where some fields are always written and the rest are skipped when unset.
     */
    public static String buildUpdateProfileRequest(String accountId, String name, String location, String blurb, Gender gender, DOB dob, String selectedAvatar, boolean hidePhone) {

        JsonObject attributes = new JsonObject();
        JsonObject preferences = new JsonObject();

        // location and blurb are always written, unlike the conditional preferences that follow.
        preferences.addProperty("location", location);
        preferences.addProperty("blurb", blurb);
        // gender must not be null. A value whose code equals UNDEFINED's code leaves gender out
        // entirely rather than sending that code.
        if (gender.getCode() != Gender.UNDEFINED.getCode()) {
            preferences.addProperty("gender", gender.getCode());
        }

        // The whole dob object is sent only when all three parts are non-zero. For example, day
        // 12, month 0, year 1990 sends no dob, so zero acts as the unset marker for each part.
        if (dob != null && dob.getDay() != 0 && dob.getMonth() != 0 && dob.getYear() != 0) {
            JsonObject dobJson = new JsonObject();
            dobJson.addProperty("day", dob.getDay());
            dobJson.addProperty("month", dob.getMonth());
            dobJson.addProperty("year", dob.getYear());
            preferences.add("dob", dobJson);
        }

        // TextUtils.isEmpty is true for null or "", so an unset avatar leaves avatarImageId out.
        if (!TextUtils.isEmpty(selectedAvatar)) {
            preferences.addProperty("avatarImageId", selectedAvatar);
        }

        // hidePhone is always sent, so false is written explicitly rather than omitted.
        preferences.addProperty("hidePhone", hidePhone);

        attributes.addProperty("name", name);
        attributes.add("preferences", preferences);

        JsonObject data = new JsonObject();
        data.addProperty("type", "account");
        data.addProperty("id", accountId);
        data.add("attributes", attributes);

        JsonObject request = new JsonObject();
        request.add("data", data);

        return request.toString();
    }

     /**
      * Lookup body for a user resource with no id, carrying only the phone number and the source
      * parameter.
      */
     public static String buildUserPhoneLookupRequest(String number) {

        JsonObject attributes = new JsonObject();
        attributes.addProperty("phone", number);

        JsonObject params = new JsonObject();
        params.addProperty("source", "android_app");
        attributes.add("parameters", params);

        JsonObject data = new JsonObject();
        data.addProperty("type", "user");
        data.add("attributes", attributes);

        JsonObject request = new JsonObject();
        request.add("data", data);

        return request.toString();
    }

    /**
     * Pairs the phone number with the one-time code on a user resource that has no id, so the
     * phone identifies the user here.
     */
    public static String buildOtpUserRequest(String number, String code) {
        JsonObject attributes = new JsonObject();
        JsonObject params = new JsonObject();
        params.addProperty("source", "android_app");
        attributes.addProperty("phone", number);
        attributes.addProperty("otp", code);
        attributes.add("parameters", params);

        JsonObject data = new JsonObject();
        data.addProperty("type", "user");
        data.add("attributes", attributes);

        JsonObject request = new JsonObject();
        request.add("data", data);

        return request.toString();
    }

    /**
     * Sends only the new password under reset_password. Unlike buildChangePasswordRequest, no old
     * password is required.
     */
    public static String buildResetPasswordRequest(String userId, String newPassword) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("reset_password", newPassword);

        JsonObject data = new JsonObject();
        data.addProperty("type", "account");
        data.addProperty("id", userId);
        data.add("attributes", attributes);

        JsonObject request = new JsonObject();
        request.add("data", data);
        return request.toString();
    }

    /**
     * The old password goes under old_password and the new one under password, which is the same
     * key buildCreateAccountRequest uses.
     */
    public static String buildChangePasswordRequest(String accountId, String oldPassword, String newPassword) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("old_password", oldPassword);
        attributes.addProperty("password", newPassword);

        JsonObject data = new JsonObject();
        data.addProperty("type", "account");
        data.addProperty("id", accountId);
        data.add("attributes", attributes);

        JsonObject request = new JsonObject();
        request.add("data", data);
        return request.toString();
    }
    //endregion

    //region adcreate
    /**
     * Builds the JSON sent to the API for creating an Ad
     *
     * @param accountId      Account of the Ad owner
     * @param title          Title of the Ad (optional)
     * @param description    Description of the Ad
     * @param price          Price of the Ad
     * @param address        Address of the Ad
     * @param images         List of images attached to the Ad
     * @param categoryId     Category of the Ad
     * @param gpsLocation    GPS location of the client device (optional)
     * @param ip             IP of the client device
     * @param filterParams   Filter parameters merged into one object (optional)
     * @return JSON to be sent to the API
     */

    public static String buildAdCreateRequest(String accountId, String title, String description, int price, String address, List<String> images, int categoryId, GpsTracker.GpsLocation gpsLocation, String ip, List<JsonObject> filterParams) {
        // description is always written, while title is added only when non-null. An empty title
        // string is therefore still sent.
        JsonObject attributes = new JsonObject();
        attributes.addProperty("description", description);
        if (title != null) {
            attributes.addProperty("title", title);
        }
        attributes.addProperty("price", price);
        attributes.addProperty("address",address);
        // price and category are ints, so they serialize as JSON numbers.
        attributes.addProperty("category", categoryId);

        JsonArray array = new JsonArray();
        // images must not be null. Entries are copied in list order, and an empty list still
        // produces "images": [] here, unlike buildAdPublishRequest.
        for (int i = 0; i < images.size(); i++) {
            array.add(images.get(i));
        }

        // This ip-only location is added to attributes below, but it is replaced when a GPS
        // location is given.
        JsonObject location = new JsonObject();
        location.addProperty("ip", ip);

        JsonObject params = new JsonObject();
        params.addProperty("source", "android_app");

        // Merges each filter object's fields into one object. For example, {"a":1} and {"b":"x"}
        // become the text "a":1,"b":"x", which is wrapped to {"a":1,"b":"x"} and parsed back into
        // a JsonObject stored at parameters.filter_params.
        if(filterParams != null && filterParams.size() > 0) {
            // The string starts as null, but the i == 0 branch assigns it before anything is
            // appended, so the null is never concatenated.
            String paramsString = null;
            for(int i = 0; i < filterParams.size(); i++) {
                JsonObject obj = filterParams.get(i);
                if(i > 0) {
                    // substring(1, length - 1) drops the first and last characters, which are the
                    // enclosing braces, leaving only the key/value pairs.
                    paramsString += obj.toString().substring(1, obj.toString().length() - 1);
                } else {
                    paramsString = obj.toString().substring(1, obj.toString().length() - 1);
                }
                // A comma goes after every entry except the last, so the rebuilt text has no
                // trailing comma.
                if(i != filterParams.size() - 1) {
                    paramsString += ",";
                }
            }
            paramsString  = "{" + paramsString + "}";
            // The merged text is re-parsed so that filter_params is a real JsonObject rather than
            // an escaped string.
            JsonObject paramsJsonObject = new Gson().fromJson(paramsString, JsonElement.class).getAsJsonObject();
            params.add("filter_params", paramsJsonObject);
        }

        attributes.add("images", array);
        attributes.add("location", location);
        attributes.add("parameters", params);

        // The ad resource carries no id because it is being created. Its owner is linked only
        // through relationships.
        JsonObject data = new JsonObject();
        data.addProperty("type", "ad");
        data.add("attributes", attributes);

        // The owner is referenced by uuid, as in the publish, removal, delete and expiration
        // builders.
        JsonObject account = new JsonObject();
        account.addProperty("uuid", accountId);
        account.addProperty("type", "account");

        JsonObject dataAccount = new JsonObject();
        dataAccount.add("data", account);

        JsonObject relationships = new JsonObject();
        relationships.add("account", dataAccount);

        // gpsLocation is optional. When present, it builds a coordinates-plus-accuracy object.
        if (gpsLocation != null) {
            JsonObject coord = new JsonObject();
            coord.addProperty("latitude", gpsLocation.latitude);
            coord.addProperty("longitude", gpsLocation.longitude);
            JsonObject loc = new JsonObject();
            loc.add("coordinates", coord);
            // accuracy is cast to int, so any fractional part is dropped; for example, 12.8 is
            // sent as 12.
            loc.addProperty("accuracy", (int) gpsLocation.accuracy);
            // Because location was already added above, this call overwrites it. With GPS, the
            // body carries coordinates and accuracy but not the ip.
            attributes.add("location", loc);
        }

        data.add("relationships", relationships);
        JsonObject request = new JsonObject();
        request.add("data", data);

        return request.toString();
    }

    /**
     * Builds the JSON sent to the API for publishing an Ad
     *
     * @param accountId                  Account of the Ad owner
     * @param title                      Title of the Ad (optional)
     * @param description                Description of the Ad
     * @param price                      Price of the Ad
     * @param address                    Address of the Ad
     * @param images                     List of images attached to the Ad
     * @param categoryId                 Category of the Ad
     * @param ip                         IP of the client device
     * @param filterParams               Filter parameters merged into one object (optional)
     * @param expirationTime             Expiration time of the Ad (optional)
     * @param adId                       Id of the Ad
     * @param previousState              State of the Ad before the edit
     * @return JSON to be sent to the API
     */
    public static String buildAdPublishRequest(String accountId, String title, String description, int price, String address, List<String> images, int categoryId, String ip, List<JsonObject> filterParams, String expirationTime, String adId, String previousState) {
        // Builds the same fields as buildAdCreateRequest, plus a fixed state of published, an
        // optional expiration time and the ad id, for an existing ad.
        JsonObject attributes = new JsonObject();
        attributes.addProperty("description", description);
        if (title != null) {
            attributes.addProperty("title", title);
        }
        attributes.addProperty("price", price);
        attributes.addProperty("address",address);
        attributes.addProperty("category", categoryId);
        attributes.addProperty("state","published");

        // expiration_time is sent only when expirationTime is neither null nor empty.
        if (!TextUtils.isEmpty(expirationTime)) {
            attributes.addProperty("expiration_time",expirationTime);
        }

        JsonArray array = new JsonArray();
        for (int i = 0; i < images.size(); i++) {
            array.add(images.get(i));
        }

        JsonObject location = new JsonObject();
        location.addProperty("ip", ip);

        JsonObject params = new JsonObject();
        params.addProperty("source", "android_app");
        // previousState is always written, as edit_before_state next to source.
        params.addProperty("edit_before_state", previousState);

        // Uses the same brace-stripping merge as buildAdCreateRequest, with the same result for
        // the same input.
        if(filterParams != null && filterParams.size() > 0) {
            String paramsString = null;
            for(int i = 0; i < filterParams.size(); i++) {
                JsonObject obj = filterParams.get(i);
                if(i > 0) {
                    paramsString += obj.toString().substring(1, obj.toString().length() - 1);
                } else {
                    paramsString = obj.toString().substring(1, obj.toString().length() - 1);
                }
                if(i != filterParams.size() - 1) {
                    paramsString += ",";
                }
            }
            paramsString  = "{" + paramsString + "}";
            JsonObject paramsJsonObject = new Gson().fromJson(paramsString, JsonElement.class).getAsJsonObject();
            params.add("filter_params", paramsJsonObject);
        }

        // Unlike buildAdCreateRequest, an empty image list leaves images out entirely.
        if(array.size() > 0) {
            attributes.add("images", array);
        }

        attributes.add("location", location);
        attributes.add("parameters", params);

        JsonObject relationships = new JsonObject();

        JsonObject dataAccount = new JsonObject();
        JsonObject account = new JsonObject();
        account.addProperty("uuid", accountId);
        account.addProperty("type", "account");
        dataAccount.add("data", account);

        relationships.add("account", dataAccount);

        // Here the variable named request holds the ad resource and data is the envelope. The
        // returned string still has data at the top level.
        JsonObject request = new JsonObject();
        request.addProperty("type", "ad");
        request.addProperty("id", adId);
        request.add("attributes", attributes);
        request.add("relationships", relationships);

        JsonObject data = new JsonObject();
        data.add("data", request);

        return data.toString();
    }

    //endregion

    //region misc


    // Build report request
    public static String buildReportRequest(int reason, String adID, String comments)
    {
        // reason is an int, so it is sent as a JSON number, and the ad is referenced by ad_id
        // inside attributes rather than through relationships.
        JsonObject attributes = new JsonObject();
        attributes.addProperty("reason",reason);
        attributes.addProperty("ad_id",adID);
        // comments is written only when it is non-null and non-empty.
        if(null != comments && comments.length() > 0)
            attributes.addProperty("comments",comments);

        JsonObject data = new JsonObject();
        data.addProperty("type","report");
        data.add("attributes",attributes);

        JsonObject request = new JsonObject();
        request.add("data", data);

        return request.toString();
    }

    /**
     * All four values are written as given, with reason as a string here rather than the int used
     * in buildReportRequest.
     */
    public static String buildContactFormRequest(String name, String contact, String message, String reason) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", name);
        attributes.addProperty("contact", contact);
        attributes.addProperty("reason", reason);
        attributes.addProperty("message", message);

        JsonObject data = new JsonObject();
        data.addProperty("type", "contact-form");
        data.add("attributes", attributes);

        JsonObject body = new JsonObject();
        body.add("data", data);

        return body.toString();
    }

    /**
     * Has the same shape as buildAccountPhoneUpdateRequest, but without a parameters object.
     */
    public static String buildAccountPhoneRequest(String id, String phone){
        JsonObject attributes = new JsonObject();
        attributes.addProperty("phone", phone);

        JsonObject account = new JsonObject();
        account.addProperty("type", "account");
        account.addProperty("id", id);
        account.add("attributes", attributes);

        JsonObject data = new JsonObject();
        data.add("data", account);

        return data.toString();
    }

    /**
     * Builds the same body as buildVerifiedAccountRequest for the same arguments.
     */
    public static String buildVerifiedOtpRequest(String id, String code){
        JsonObject attributes = new JsonObject();
        attributes.addProperty("status", "verified");
        attributes.addProperty("otp", code);

        JsonObject account = new JsonObject();
        account.addProperty("type", "account");
        account.addProperty("id", id);
        account.add("attributes", attributes);

        JsonObject data = new JsonObject();
        data.add("data", account);

        return data.toString();
    }

    /**
     * reason must not be null. Its code is sent as parameters.deleteReason, the same field
     * buildAdDeleteRequest fills from a plain string.
     */
    public static String buildAdRemovalRequest(String id, String sellerId, RemovalReason reason) {
        JsonObject attributes = new JsonObject();

        JsonObject parameters = new JsonObject();
        parameters.addProperty("deleteReason", reason.code);

        attributes.add("parameters", parameters);

        JsonObject data = new JsonObject();
        data.addProperty("type", "ad");
        data.addProperty("id", id);
        data.add("attributes", attributes);

        // The seller is linked by uuid in relationships.account.data, as in buildAdDeleteRequest.
        JsonObject relationships = new JsonObject();
        JsonObject dataAccount = new JsonObject();
        JsonObject account = new JsonObject();

        account.addProperty("uuid", sellerId);
        account.addProperty("type", "account");

        dataAccount.add("data", account);
        relationships.add("account", dataAccount);

        data.add("relationships", relationships);

        JsonObject request = new JsonObject();
        request.add("data", data);

        return request.toString();
    }

    /**
     * Builds the json for creating a room
     *
     * @param adId
     * @param sellerId
     * @param userId
     * @param chatName
     * @param adTitle
     * @param adImage
     * @return JSON to be sent to the API
     */
    public static String buildRoomCreateRequest(String adId, int sellerId, int userId, String chatName, String adTitle, String adImage) {
        // sellerId and userId are ints, so they serialize as numbers. The ad title is sent as
        // description and adImage as subject.
        JsonObject attributes = new JsonObject();
        attributes.addProperty("adID", adId);
        attributes.addProperty("sellerID", sellerId);
        attributes.addProperty("buyerID", userId);
        attributes.addProperty("name", chatName);
        attributes.addProperty("description", adTitle);
        attributes.addProperty("subject", adImage);
        JsonObject data = new JsonObject();
        data.addProperty("type", "room");
        data.add("attributes", attributes);

        JsonObject request = new JsonObject();
        request.add("data", data);
        return request.toString();
    }

    /**
     * Build device registration request
     *
     * @param type
     * @param deviceId
     * @param campaign
     * @param appVersion
     * @return JSON to be sent to the API
     */
    public static String buildDeviceRegistrationRequest(String type, String deviceId, String campaign, String appVersion,
                                                        String BOARD, String BOOTLOADER, String BRAND, String DEVICE, String DISPLAY,
                                                        String FINGERPRINT, String HARDWARE, String HOST, String ID, String MANUFACTURER,
                                                        String MODEL, String PRODUCT, String SERIAL, String VERSION_CODE, String ANDROID_ID) {
        // The caller chooses data.type, and attributes.source is set directly in attributes rather
        // than under parameters.
        JsonObject request = new JsonObject();
        JsonObject data = new JsonObject();
        JsonObject attributes = new JsonObject();
        attributes.addProperty("device_id", deviceId);
        attributes.addProperty("source", "android_app");
        attributes.addProperty("campaign", campaign);
        attributes.addProperty("app_version", appVersion);

        // Each hardware and build value is copied into an android sub-object under a lowercase
        // key.
        JsonObject android = new JsonObject();
        android.addProperty("board", BOARD);
        android.addProperty("bootloader", BOOTLOADER);
        android.addProperty("brand", BRAND);
        android.addProperty("device", DEVICE);
        android.addProperty("display", DISPLAY);
        android.addProperty("fingerprint", FINGERPRINT);
        android.addProperty("hardware", HARDWARE);
        android.addProperty("host", HOST);
        android.addProperty("id", ID);
        android.addProperty("manufacturer", MANUFACTURER);
        android.addProperty("model", MODEL);
        android.addProperty("product", PRODUCT);
        android.addProperty("serial", SERIAL);
        // VERSION_CODE is sent under the key os.
        android.addProperty("os", VERSION_CODE);
        android.addProperty("android_id", ANDROID_ID);

        attributes.add("android", android);

        data.addProperty("type", type);
        data.add("attributes", attributes);
        request.add("data", data);
        return request.toString();
    }

    /**
     * Build update android device
     *
     * @param id
     * @param gcmToken
     * @param hwId
     * @return JSON to be sent to the API
     */
    public static String buildAndroidDeviceRequest(String id, String gcmToken, String hwId) {
        // The device is addressed by id at the resource level, gcmToken is sent as token, and hwId
        // is sent as hwid.
        JsonObject request = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("type", "android_device");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("token", gcmToken);
        attributes.addProperty("hwid", hwId);
        data.add("attributes", attributes);
        request.add("data", data);
        return request.toString();
    }

    /**
     * The push token uses the same androidPushToken key that buildCreateAccountRequest writes,
     * here alongside androidHWID under attributes.parameters.
     */
    public static String buildPushTokenRequest(String accountId, String androidPushToken, String androidHWID) {
        JsonObject data = new JsonObject();
        data.addProperty("type", "account");
        data.addProperty("id", accountId);

        JsonObject parameters = new JsonObject();
        parameters.addProperty("androidPushToken", androidPushToken);
        parameters.addProperty("androidHWID", androidHWID);

        JsonObject attributes = new JsonObject();
        attributes.add("parameters", parameters);
        data.add("attributes", attributes);

        JsonObject request = new JsonObject();
        data.add("attributes", attributes);
        request.add("data", data);

        return request.toString();
    }


    /**
     * build request for notification sync
     *
     * @param uid
     * @param nid
     * @return JSON to be sent to the API
     */
    public static String buildNotificationMarkRequest(String uid, String nid) {
        // The notification is identified by nid rather than id, and the attributes carry a fixed
        // mark of 0.
        JsonObject request = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("type", "notification");
        data.addProperty("nid", nid);

        JsonObject attributes = new JsonObject();
        attributes.addProperty("mark", 0);

        JsonObject relationships = new JsonObject();
        JsonObject dataAccount = new JsonObject();
        JsonObject account = new JsonObject();
        // Unlike the ad builders, the account here is referenced by id, not uuid.
        account.addProperty("id", uid);
        account.addProperty("type", "account");
        dataAccount.add("data", account);
        relationships.add("account", dataAccount);

        data.add("attributes", attributes);
        data.add("relationships", relationships);
        request.add("data", data);

        return request.toString();
    }

    /**
     * The delete reason is a free string placed in parameters.deleteReason, and the seller is
     * linked by uuid.
     */
    public static String buildAdDeleteRequest(String adId, String sellerId, String deleteReason) {
        JsonObject attributes = new JsonObject();

        JsonObject parameters = new JsonObject();
        parameters.addProperty("deleteReason", deleteReason);

        attributes.add("parameters", parameters);

        JsonObject adData = new JsonObject();
        adData.addProperty("type", "ad");
        adData.addProperty("id", adId);
        adData.add("attributes", attributes);

        JsonObject request = new JsonObject();
        JsonObject relationships = new JsonObject();
        JsonObject dataAccount = new JsonObject();
        JsonObject account = new JsonObject();
        account.addProperty("uuid", sellerId);
        account.addProperty("type", "account");
        dataAccount.add("data", account);
        relationships.add("account", dataAccount);
        adData.add("relationships", relationships);
        request.add("data", adData);

        return request.toString();
    }
    /**
     * Sets the ad to published and writes currentTime as its expiration_time, keeping the ad owner
     * in relationships.
     */
    public static String buildAdExpirationRequest(String id, String sellerId, String currentTime){
        JsonObject attributes = new JsonObject();
        attributes.addProperty("state","published");
        attributes.addProperty("expiration_time",currentTime);

        JsonObject relationships = new JsonObject();
        JsonObject account = new JsonObject();
        // The names are the reverse of the other builders: dataAccount holds uuid and type, and
        // account is the wrapper under relationships.
        JsonObject dataAccount = new JsonObject();
        dataAccount.addProperty("uuid",sellerId);
        dataAccount.addProperty("type","account");
        account.add("data", dataAccount);
        relationships.add("account",account);

        JsonObject data = new JsonObject();
        data.addProperty("type", "ad");
        data.addProperty("id",id);
        data.add("attributes",attributes);
        data.add("relationships",relationships);

        JsonObject request = new JsonObject();
        request.add("data",data);

        return request.toString();
    }
    //endregion

    //region tracker

    /**
     * Create Accept tracker request body
     *
     * @param published          publish time
     * @param adId               adID
     * @param status             state of ad (optional)
     * @param type               type of ad
     * @param category           category of ad
     * @param region             region of ad
     * @param tags
     * @param sellerId
     * @param chatRoomId
     * @param messageId
     * @param buyerId
     * @param buyerChatId
     * @param androidId
     * @return JSON to be sent to the API
     */
    public static String buildAcceptOfferTrackerRequest(long published, String adId, String status,
                                                        String type, int category, int region, List<String> tags,
                                                        String sellerId, String chatRoomId, String messageId,
                                                        int buyerId, int buyerChatId, String androidId) {

        // Tracker events share one activity layout: a fixed context, summary, type and name, an
        // actor, and an object that describes the ad.
        JsonObject request = new JsonObject();
        JsonObject data = new JsonObject();

        data.addProperty("type", "tracker");

        JsonObject attributes = new JsonObject();
        attributes.addProperty("@context", "Activitystreams");
        attributes.addProperty("summary", "User Clicks a Button To Accept Offer");
        attributes.addProperty("type", "Accept");
        attributes.addProperty("name", "DAMADAMI_ACCEPT");
        // published is converted to a string, so 12345 is sent as "12345" rather than as a number.
        attributes.addProperty("published", String.valueOf(published));

        JsonObject actor = new JsonObject();
        actor.addProperty("type", "Person");
        // The actor id comes from androidId here, whereas the chat and phone trackers use an
        // account id.
        actor.addProperty("id", androidId);
        actor.addProperty("source", "android_app");
        attributes.add("actor", actor);

        JsonObject object = new JsonObject();
        object.addProperty("type", "Offer");

        // Ad object
        JsonObject objAd = new JsonObject();
        objAd.addProperty("id", adId);
        // state is added only when Smack's StringUtils.isNotEmpty accepts status.
        if (StringUtils.isNotEmpty(status)) {
            objAd.addProperty("state", status);
        }
        objAd.addProperty("type", type);
        objAd.addProperty("category", category);
        objAd.addProperty("region", region);

        // The tag array is written under tag, and only when tags is non-null and non-empty.
        if (null != tags && tags.size() > 0) {
            JsonArray tagArr = new JsonArray();
            for (String tag : tags) {
                tagArr.add(tag);
            }
            objAd.add("tag", tagArr);
        }

        // Account Object;
        JsonObject objAccount = new JsonObject();
        // The seller is nested as ad.account.id inside the tracked ad.
        objAccount.addProperty("id", sellerId);

        objAd.add("account", objAccount);

        object.add("ad", objAd);

        // Chat Room object
        JsonObject objChatRoom = new JsonObject();
        objChatRoom.addProperty("id", chatRoomId);
        // buyerId is written as buyer_id and buyerChatId as seller_id.
        objChatRoom.addProperty("buyer_id", buyerId);
        objChatRoom.addProperty("seller_id", buyerChatId);

        // Message Object
        JsonObject objMessage = new JsonObject();
        // The message id is nested inside chat_room, and only this tracker includes a message.
        objMessage.addProperty("id", messageId);

        objChatRoom.add("message", objMessage);
        object.add("chat_room", objChatRoom);

        attributes.add("object", object);
        data.add("attributes", attributes);
        request.add("data", data);
        return request.toString();
    }

    /**
     * Create Chat tracker request body
     *
     * @param published
     * @param accountID
     * @param adId
     * @param status
     * @param type
     * @param category
     * @param region
     * @param tags
     * @param sellerId
     * @param chatRoomId
     * @param buyerId
     * @param buyerChatId
     * @return JSON to be sent to the API
     */
    public static String buildCreateChatTrackerRequest(long published, String accountID, String adId, String status,
                                                       String type, int category, int region, List<String> tags,
                                                       String sellerId, String chatRoomId, int buyerId, int buyerChatId) {
        // Follows the same layout as buildAcceptOfferTrackerRequest, but with type Create, the
        // actor taken from accountID and no message object.
        JsonObject request = new JsonObject();
        JsonObject data = new JsonObject();

        data.addProperty("type", "tracker");

        JsonObject attributes = new JsonObject();
        attributes.addProperty("@context", "Activitystreams");
        attributes.addProperty("summary", "User Clicks a Chat Button");
        attributes.addProperty("type", "Create");
        attributes.addProperty("name", "CREATE_CHAT");
        attributes.addProperty("published", String.valueOf(published));

        JsonObject actor = new JsonObject();
        actor.addProperty("type", "Person");
        actor.addProperty("id", accountID);
        actor.addProperty("source", "android_app");
        attributes.add("actor", actor);

        // Unlike the accept tracker, this object carries no type of its own.
        JsonObject object = new JsonObject();

        // Ad object
        JsonObject objAd = new JsonObject();
        objAd.addProperty("id", adId);
        if (StringUtils.isNotEmpty(status)) {
            objAd.addProperty("state", status);
        }
        objAd.addProperty("type", type);
        objAd.addProperty("category", category);
        objAd.addProperty("region", region);

        if (null != tags && tags.size() > 0) {
            JsonArray tagArr = new JsonArray();
            for (String tag : tags) {
                tagArr.add(tag);
            }
            objAd.add("tag", tagArr);
        }

        // Account Object;
        JsonObject objAccount = new JsonObject();
        objAccount.addProperty("id", sellerId);

        objAd.add("account", objAccount);

        object.add("ad", objAd);

        // Chat Room object
        JsonObject objChatRoom = new JsonObject();
        objChatRoom.addProperty("id", chatRoomId);
        objChatRoom.addProperty("buyer_id", buyerId);
        objChatRoom.addProperty("seller_id", buyerChatId);

        object.add("chat_room", objChatRoom);

        attributes.add("object", object);
        data.add("attributes", attributes);
        request.add("data", data);
        return request.toString();
    }

    /**
     * for Click Button to See phone Number Tracker
     *
     * @param published
     * @param accountId
     * @param adId
     * @param status
     * @param type
     * @param category
     * @param region
     * @param tags
     * @param sellerId
     * @param phones
     * @return JSON to be sent to the API
     */
    public static String buildShowPhoneTrackerRequest(long published, String accountId, String adId, String status,
                                                      String type, int category, int region, List<String> tags, String sellerId, List<String> phones) {

        // The event is of type Read, and the actor id is optional here, so a call without an
        // account still produces a valid body.
        JsonObject request = new JsonObject();
        JsonObject data = new JsonObject();

        data.addProperty("type", "tracker");

        JsonObject attributes = new JsonObject();
        attributes.addProperty("@context", "Activitystreams");
        attributes.addProperty("summary", "User Clicks a Button to See Phone Number");
        attributes.addProperty("type", "Read");
        attributes.addProperty("name", "SHOW_PHONE_NUMBER");
        attributes.addProperty("published", String.valueOf(published));

        JsonObject actor = new JsonObject();
        actor.addProperty("type", "Person");
        if (StringUtils.isNotEmpty(accountId)) {
            actor.addProperty("id", accountId);
        }
        actor.addProperty("source", "android_app");
        attributes.add("actor", actor);

        JsonObject object = new JsonObject();

        // Ad object
        JsonObject objAd = new JsonObject();
        objAd.addProperty("id", adId);

        if (StringUtils.isNotEmpty(status)) {
            objAd.addProperty("state", status);
        }

        // Unlike the other trackers, type is also optional and is omitted when empty.
        if (StringUtils.isNotEmpty(type)) {
            objAd.addProperty("type", type);
        }

        objAd.addProperty("category", category);
        objAd.addProperty("region", region);

        if (null != tags && tags.size() > 0) {
            JsonArray tagArr = new JsonArray();
            for (String tag : tags) {
                tagArr.add(tag);
            }
            objAd.add("tag", tagArr);
        }

        // Account Object;
        JsonObject objAccount = new JsonObject();
        objAccount.addProperty("id", sellerId);

        // The phone numbers become an array at ad.account.phone, which is left out when phones is
        // null or empty.
        if (null != phones && phones.size() > 0) {
            JsonArray arr = new JsonArray();
            for (String tag : phones) {
                arr.add(tag);
            }
            objAccount.add("phone", arr);
        }

        objAd.add("account", objAccount);

        object.add("ad", objAd);

        attributes.add("object", object);
        data.add("attributes", attributes);
        request.add("data", data);
        return request.toString();
    }

    //endregion

}
