package com.evrovex.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.Note;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in account: tokens, credentials and account info, kept in SharedPreferences so the
 * session survives a restart. Listeners hear of LOGIN when a login is saved and of LOGOUT when the
 * session is cleared. The same preferences also hold cached objects (notes) and consumed offers,
 * which a logout leaves in place.
 */
public class UserSession {

    public enum Event {
        LOGIN, LOGOUT
    }

    public interface Listener {
        void onUserSessionChanged(Event event);
    }

    static final String PREFERENCES_NAME = "user_session";
    static final String PLATFORM = "android";

    private static final String KEY_ACCESS_TOKEN = "session_access_token";
    private static final String KEY_REFRESH_TOKEN = "session_refresh_token";
    private static final String KEY_EMAIL = "session_email";
    private static final String KEY_PASSWORD = "session_password";
    private static final String KEY_NUMERIC_ID = "session_numeric_id";
    private static final String KEY_ACCOUNT_INFO = "session_account_info";
    private static final String KEY_ACCOUNT_TYPE = "session_account_type";
    private static final String KEY_CATEGORY_ID = "session_category_id";
    private static final String[] SESSION_KEYS = {KEY_ACCESS_TOKEN, KEY_REFRESH_TOKEN, KEY_EMAIL, KEY_PASSWORD,
            KEY_NUMERIC_ID, KEY_ACCOUNT_INFO, KEY_ACCOUNT_TYPE, KEY_CATEGORY_ID};

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public UserSession(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(Event event) {
        for (Listener listener : listeners) {
            listener.onUserSessionChanged(event);
        }
    }

    /**
     * Logged in once a login has stored an access token and the account it belongs to.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAccessToken()) && !TextUtils.isEmpty(getUserId());
    }

    /**
     * Tells the listeners of the login; the setters have already written the session.
     */
    public void notifyLoggedIn() {
        notifyListeners(Event.LOGIN);
    }

    /**
     * Drops everything of the signed-in account and tells the listeners of the logout.
     */
    public void clearSession() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : SESSION_KEYS) {
            editor.remove(key);
        }
        editor.commit();
        notifyListeners(Event.LOGOUT);
    }

    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public void setAccessToken(String accessToken) {
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public String getAuthorizationHeader() {
        return "Bearer " + getAccessToken();
    }

    public String getRefreshToken() {
        return preferences.getString(KEY_REFRESH_TOKEN, null);
    }

    public void setRefreshToken(String refreshToken) {
        preferences.edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    /**
     * The name the account logs in with (its phone number); the automatic re-login uses it.
     */
    public String getLoginPhone() {
        return preferences.getString(KEY_EMAIL, null);
    }

    public void setLoginPhone(String loginPhone) {
        preferences.edit().putString(KEY_EMAIL, loginPhone).apply();
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).apply();
    }

    /**
     * The chat server knows each user by numeric id with the account password.
     */
    public String getChatPassword() {
        return getPassword();
    }

    public AccountInfo getAccountInfo() {
        String json = preferences.getString(KEY_ACCOUNT_INFO, null);
        return json == null ? null : gson.fromJson(json, AccountInfo.class);
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        preferences.edit().putString(KEY_ACCOUNT_INFO, accountInfo == null ? null : gson.toJson(accountInfo)).apply();
    }

    /**
     * The account id, as the account info gives it.
     */
    public String getUserId() {
        AccountInfo accountInfo = getAccountInfo();
        return accountInfo == null ? null : accountInfo.getId();
    }

    public String getUserName() {
        AccountInfo accountInfo = getAccountInfo();
        return accountInfo == null ? null : accountInfo.getOwnerName();
    }

    /**
     * The account's phone number; until the account info is known, the name it logs in with.
     */
    public String getPhoneNumber() {
        AccountInfo accountInfo = getAccountInfo();
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getOwnerPhone())) {
            return accountInfo.getOwnerPhone();
        }
        return getLoginPhone();
    }

    public int getNumericUserId() {
        return preferences.getInt(KEY_NUMERIC_ID, 0);
    }

    public void setNumericId(int numericId) {
        preferences.edit().putInt(KEY_NUMERIC_ID, numericId).apply();
    }

    public String getAccountType() {
        return preferences.getString(KEY_ACCOUNT_TYPE, null);
    }

    public void setAccountType(String accountType) {
        preferences.edit().putString(KEY_ACCOUNT_TYPE, accountType).apply();
    }

    /**
     * The category of a business account, preselected when it posts an ad; 0 when none.
     */
    public int getDefaultCategoryId() {
        return preferences.getInt(KEY_CATEGORY_ID, 0);
    }

    public void setCategoryId(int categoryId) {
        preferences.edit().putInt(KEY_CATEGORY_ID, categoryId).apply();
    }

    public String getPlatform() {
        return PLATFORM;
    }

    public void saveNotes(String key, List<Note> notes) {
        preferences.edit().putString(key, gson.toJson(notes)).apply();
    }

    /**
     * The object stored as JSON under key, read as type; null when there is none.
     */
    public Object getCachedObject(String key, Type type) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    /**
     * Remembers an offer the user has answered, keyed "OFFER_<offerId>_<time>" so that old entries can
     * be dropped by their time.
     */
    public void markOfferConsumed(String offerId, String offerText) {
        preferences.edit().putString(offerKeyPrefix(offerId) + System.currentTimeMillis(), offerText).apply();
    }

    public boolean isOfferConsumed(String offerId) {
        String prefix = offerKeyPrefix(offerId);
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static String offerKeyPrefix(String offerId) {
        return Note.TemplateType.OFFER + "_" + offerId + "_";
    }

    public Map<String, ?> getStoredValues() {
        return preferences.getAll();
    }

    public void removeEntry(String key) {
        preferences.edit().remove(key).apply();
    }
}
