// Stand-in for the app's backend REST services: the in-memory state and every endpoint the app's
// Retrofit interfaces (com.evrovex.api.*Api) call, answering in the JSON shapes its deserializers read.
package com.evrovex.stub.server;

import com.evrovex.stub.server.StubServer.ApiException;
import com.evrovex.stub.server.StubServer.Request;
import com.evrovex.stub.server.StubServer.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * State of the backend stand-in, seeded from seed.json: accounts (checked by password, with bearer
 * tokens, SMS codes and password recovery), categories, ads (created, edited, renewed, closed,
 * deleted, searched and paged), reports, contact messages, notes, notifications, chat rooms, device
 * registrations, tracking events and images. All access is serialized on this object.
 */
public class Backend {
    static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss.SSS";
    static final long DAY = 24L * 60 * 60 * 1000;
    /** Days an ad stays listed; after that it is extended once for GRACE_DAYS, then expires. */
    static final int AD_DAYS = 30;
    static final int GRACE_DAYS = 7;
    static final int MIN_PASSWORD = 6;

    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, Token> tokens = new HashMap<String, Token>();
    private final Map<String, List<String>> smsLog = new HashMap<String, List<String>>();
    /** Codes waiting to be entered, by phone number and purpose ("verify" or "recover"). */
    private final Map<String, String> pendingCodes = new HashMap<String, String>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<Integer, JsonObject>();
    private final Map<String, Ad> ads = new LinkedHashMap<String, Ad>();
    private final List<Notification> notifications = new ArrayList<Notification>();
    private final List<Room> rooms = new ArrayList<Room>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private final Map<String, List<JsonObject>> records = new HashMap<String, List<JsonObject>>();
    private JsonObject config;
    /** Outages set by failNext: the status the next request to each API answers with. */
    private final Map<String, Integer> outages = new HashMap<String, Integer>();
    /** Tells this stand-in's chat rooms from those of others using the same chat server. */
    private final String instance = Long.toString(System.nanoTime() & 0xffffffffL, 36);
    private int nextNumericId;
    private int nextAdId;
    private int nextId;

    Backend(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    // ---------------------------------------------------------------------------------------------
    // Seeding and test access

    private synchronized void reset() {
        accounts.clear();
        tokens.clear();
        smsLog.clear();
        pendingCodes.clear();
        categories.clear();
        ads.clear();
        notifications.clear();
        rooms.clear();
        images.clear();
        records.clear();
        nextNumericId = 1000;
        nextAdId = 5000;
        nextId = 1;
        config = copy(seed.getAsJsonObject("config"));
        long now = System.currentTimeMillis();

        for (JsonElement element : seed.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            categories.put(category.get("id").getAsInt(), category);
        }
        for (JsonElement element : seed.getAsJsonArray("images")) {
            JsonObject image = element.getAsJsonObject();
            images.put(image.get("id").getAsString(), Png.solid(image.get("width").getAsInt(),
                    image.get("height").getAsInt(), image.get("color").getAsString()));
        }
        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject s = element.getAsJsonObject();
            Account account = new Account();
            account.id = s.get("id").getAsString();
            account.numericId = s.get("numeric_id").getAsInt();
            account.phone = s.get("phone").getAsString();
            account.password = s.get("password").getAsString();
            account.name = s.get("name").getAsString();
            account.status = str(s, "status", "verified");
            account.created = now - s.get("days_old").getAsInt() * DAY;
            account.type = str(s, "type", "personal");
            if (s.has("categories")) {
                for (JsonElement c : s.getAsJsonArray("categories")) {
                    account.categories.add(c.getAsInt());
                }
            }
            account.location = str(s, "location", null);
            account.blurb = str(s, "blurb", null);
            account.avatarImageId = str(s, "avatar", null);
            accounts.put(account.id, account);
            nextNumericId = Math.max(nextNumericId, account.numericId + 1);
        }
        for (JsonElement element : seed.getAsJsonArray("ads")) {
            JsonObject s = element.getAsJsonObject();
            Ad ad = new Ad();
            ad.id = s.get("id").getAsString();
            ad.accountId = s.get("account").getAsString();
            ad.title = s.get("title").getAsString();
            ad.description = s.get("description").getAsString();
            ad.price = s.get("price").getAsDouble();
            ad.address = s.get("address").getAsString();
            ad.categoryId = s.get("category").getAsInt();
            ad.lat = s.getAsJsonObject("location").get("lat").getAsDouble();
            ad.lon = s.getAsJsonObject("location").get("lon").getAsDouble();
            for (JsonElement image : s.getAsJsonArray("images")) {
                ad.images.add(image.getAsString());
            }
            ad.filterParams = s.has("filter_params") ? s.getAsJsonObject("filter_params") : new JsonObject();
            if (s.has("tags")) {
                for (JsonElement tag : s.getAsJsonArray("tags")) {
                    ad.tags.add(tag.getAsString());
                }
            }
            ad.listTime = now - s.get("days_old").getAsInt() * DAY;
            ad.expirationTime = ad.listTime + s.get("days_listed").getAsInt() * DAY;
            ad.state = str(s, "state", "published");
            ads.put(ad.id, ad);
            nextAdId = Math.max(nextAdId, Integer.parseInt(ad.id) + 1);
        }
        for (JsonElement element : seed.getAsJsonArray("notifications")) {
            JsonObject s = element.getAsJsonObject();
            Notification n = notify(s.get("account").getAsString(), ads.get(s.get("ad").getAsString()),
                    s.get("type").getAsString(), s.get("title").getAsString(), s.get("message").getAsString());
            n.created = now - s.get("hours_old").getAsInt() * 60L * 60 * 1000;
            n.unread = s.get("unread").getAsBoolean();
        }
        for (JsonElement element : seed.getAsJsonArray("rooms")) {
            JsonObject s = element.getAsJsonObject();
            Ad ad = ads.get(s.get("ad").getAsString());
            Room room = newRoom(ad, accounts.get(ad.accountId), accounts.get(s.get("buyer").getAsString()),
                    s.get("name").getAsString(), ad.title, ad.images.isEmpty() ? "" : ad.images.get(0));
            room.lastMessage = s.get("last_message").getAsString();
            room.lastFromNumericId = accounts.get(s.get("last_from").getAsString()).numericId;
        }
    }

    /** Replaces one key of the app config (khal), e.g. "version_code" to offer an update. */
    public synchronized void setConfig(String key, JsonElement value) {
        config.add(key, value);
    }

    /** Makes the next request to one API (e.g. "pinion") fail with this status, as a service that is down does. */
    public synchronized void failNext(String api, int status) {
        outages.put(api, status);
    }

    public synchronized String lastSmsCode(String phone) {
        List<String> codes = smsLog.get(phone);
        return codes == null || codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    public synchronized List<String> smsCodes(String phone) {
        List<String> codes = smsLog.get(phone);
        return codes == null ? Collections.<String>emptyList() : new ArrayList<String>(codes);
    }

    public synchronized List<JsonObject> records(String kind) {
        List<JsonObject> list = records.get(kind);
        List<JsonObject> copy = new ArrayList<JsonObject>();
        if (list != null) {
            for (JsonObject record : list) {
                copy.add(copy(record));
            }
        }
        return copy;
    }

    // ---------------------------------------------------------------------------------------------
    // Routing

    synchronized Response handle(Request r) {
        List<String> s = r.segments;
        if (s.isEmpty()) {
            throw new ApiException(404, "Nothing here");
        }
        long now = System.currentTimeMillis();
        expireAds(now);
        String api = s.get(0);
        Integer outage = outages.remove(api);
        if (outage != null) {
            throw new ApiException(outage, "Service unavailable");
        }
        if (api.equals("images") && s.size() == 2 && r.method.equals("GET")) {
            return image(s.get(1));
        }
        if (api.equals("legal") && s.size() == 1 && r.method.equals("GET")) {
            return legalPage();
        }
        if (api.equals("_stub") && s.size() == 2 && s.get(1).equals("sms") && r.method.equals("GET")) {
            JsonObject out = new JsonObject();
            out.addProperty("phone", r.query.get("phone"));
            out.addProperty("code", lastSmsCode(r.query.get("phone")));
            return Response.json(200, out);
        }
        if (s.size() < 3 || !s.get(1).equals("v1")) {
            throw new ApiException(404, "Unknown path");
        }
        List<String> p = s.subList(2, s.size());
        String m = r.method;
        switch (api) {
            case "pigeon":
                if (is(p, m, "POST", "login")) return login(r);
                if (is(p, m, "GET", "accounts", "me")) return accountInfo(r);
                if (is(p, m, "GET", "accounts", "*")) return sellerInfo(p.get(1));
                if (is(p, m, "POST", "accounts")) return createAccount(r, now);
                if (is(p, m, "PATCH", "accounts", "*")) return updateAccount(r, p.get(1));
                if (is(p, m, "DELETE", "accounts", "*")) return deleteAccount(r, p.get(1));
                if (is(p, m, "POST", "users", "recover")) return recoverAccount(r);
                if (is(p, m, "POST", "users", "verify")) return verifyRecovery(r);
                if (is(p, m, "POST", "accounts", "*", "ads")) return createAd(r, p.get(1), now);
                if (is(p, m, "PATCH", "accounts", "*", "ads", "*")) return updateAd(r, p.get(1), p.get(3), now);
                if (is(p, m, "DELETE", "accounts", "*", "ads", "*")) return deleteAd(r, p.get(1), p.get(3));
                if (is(p, m, "GET", "ads", "*", "life")) return adLife(r, p.get(1));
                break;
            case "ask":
                if (is(p, m, "GET", "ads")) return searchAds(r);
                if (is(p, m, "GET", "ads", "*")) return getAd(r, p.get(1));
                if (is(p, m, "GET", "accounts", "*", "ads")) return accountAds(r, p.get(1));
                break;
            case "pinion":
                if (is(p, m, "GET", "categories")) return categoryList("true".equals(r.query.get("business")));
                if (is(p, m, "GET", "categories", "*")) return category(p.get(1));
                break;
            case "pictomatic":
                if (is(p, m, "POST", "images")) return uploadImage(r);
                break;
            case "parrot":
                if (is(p, m, "POST", "rooms")) return createRoom(r);
                if (is(p, m, "GET", "users", "*", "conversations")) return conversations(r, p.get(1));
                break;
            case "rat":
                if (is(p, m, "POST", "reports")) return report(r);
                if (is(p, m, "POST", "contact-forms")) return contactForm(r);
                if (is(p, m, "GET", "complain-types")) return complainTypes();
                if (is(p, m, "GET", "contact-reasons")) return contactReasons();
                break;
            case "runner":
                if (is(p, m, "GET", "users", "*", "notifications")) return notificationList(r, p.get(1));
                if (is(p, m, "PATCH", "users", "*", "notifications", "*")) return markNotification(r, p.get(1), p.get(3));
                break;
            case "chirkut":
                if (is(p, m, "GET", "notes")) return document("notes", seed.getAsJsonObject("notes"));
                break;
            case "khal":
                if (is(p, m, "GET", "config")) return document("config", withOrigin(config, r.origin));
                break;
            case "apple":
                if (is(p, m, "POST", "events")) return store("events", r);
                break;
            case "punisher":
                if (is(p, m, "POST", "devices")) return registerDevice(r);
                break;
            default:
                break;
        }
        throw new ApiException(404, "No endpoint " + r.method + " /" + join(s));
    }

    private static boolean is(List<String> path, String method, String wantedMethod, String... pattern) {
        if (!method.equals(wantedMethod) || path.size() != pattern.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(path.get(i))) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------------------------------------
    // pigeon: accounts, login, verification, recovery

    private Response login(Request r) {
        String header = r.header("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            throw new ApiException(401, "Basic credentials required");
        }
        String decoded;
        try {
            decoded = new String(Base64.getMimeDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiException(401, "Malformed credentials");
        }
        int colon = decoded.indexOf(':');
        String phone = colon < 0 ? decoded : decoded.substring(0, colon);
        String password = colon < 0 ? "" : decoded.substring(colon + 1);
        Account account = accountByPhone(phone);
        if (account == null || !account.password.equals(password)) {
            throw new ApiException(401, "Wrong phone number or password");
        }
        return Response.json(200, authorization(account));
    }

    /** The caller's own account, identified by any access or refresh token in its headers. */
    private Response accountInfo(Request r) {
        for (String value : r.headers.values()) {
            String token = value.startsWith("Bearer ") ? value.substring(7).trim() : value.trim();
            Token t = tokens.get(token);
            if (t != null && (t.kind.equals("access") || t.kind.equals("refresh"))) {
                Account account = accounts.get(t.accountId);
                if (account != null && !account.deleted) {
                    return Response.json(200, userFields(account, true));
                }
            }
        }
        throw new ApiException(401, "No valid token");
    }

    private Response sellerInfo(String accountId) {
        Account account = accounts.get(accountId);
        if (account == null || account.deleted) {
            throw new ApiException(404, "No such account");
        }
        return Response.json(200, userFields(account, false));
    }

    private Response createAccount(Request r, long now) {
        JsonObject a = r.attributes();
        String phone = str(a, "phone", "").trim();
        String name = str(a, "name", "").trim();
        String password = str(a, "password", "");
        List<String> invalid = new ArrayList<String>();
        if (name.isEmpty()) invalid.add("data.attributes.name");
        if (!validPhone(phone)) invalid.add("data.attributes.phone");
        if (password.length() < MIN_PASSWORD) invalid.add("data.attributes.password");
        if (!invalid.isEmpty()) {
            throw new ApiException(400, "Invalid account data", invalid);
        }
        if (accountByPhone(phone) != null) {
            throw new ApiException(409, "This phone number is already registered");
        }
        Account account = new Account();
        account.id = UUID.randomUUID().toString();
        account.numericId = nextNumericId++;
        account.phone = phone;
        account.name = name;
        account.password = password;
        account.status = "unverified";
        account.created = now;
        JsonObject type = a.has("preferences") && a.getAsJsonObject("preferences").has("type")
                ? a.getAsJsonObject("preferences").getAsJsonObject("type") : new JsonObject();
        account.type = str(type, "id", "personal");
        if (type.has("categories")) {
            for (JsonElement c : type.getAsJsonArray("categories")) {
                account.categories.add(c.getAsInt());
            }
        }
        JsonObject parameters = a.has("parameters") ? a.getAsJsonObject("parameters") : new JsonObject();
        account.pushToken = str(parameters, "androidPushToken", null);
        accounts.put(account.id, account);
        registerChat(account);
        sendSms(phone, "verify");
        return Response.json(201, authorization(account));
    }

    /**
     * One PATCH for every account change; the attributes say which: reset_password (with the
     * recovery token), old_password + password, status "verified" + otp, phone (sends a code to it),
     * name/preferences (profile), parameters.androidPushToken/androidHWID (push registration).
     */
    private Response updateAccount(Request r, String accountId) {
        JsonObject a = r.attributes();
        if (a.has("reset_password")) {
            Account account = authorized(r, accountId, "reset");
            String password = a.get("reset_password").getAsString();
            if (password.length() < MIN_PASSWORD) {
                throw new ApiException(400, "Password too short", Collections.singletonList("data.attributes.new_password"));
            }
            account.password = password;
            registerChat(account);
            revokeTokens(account.id, "reset");
            return Response.json(200, userFields(account, true));
        }
        Account account = authorized(r, accountId, "access");
        if (a.has("old_password") || a.has("password")) {
            if (!account.password.equals(str(a, "old_password", ""))) {
                throw new ApiException(400, "Current password is wrong", Collections.singletonList("data.attributes.current_password"));
            }
            String password = str(a, "password", "");
            if (password.length() < MIN_PASSWORD) {
                throw new ApiException(400, "Password too short", Collections.singletonList("data.attributes.new_password"));
            }
            account.password = password;
            registerChat(account);
        }
        if ("verified".equals(str(a, "status", null))) {
            String otp = str(a, "otp", "").trim();
            if (otp.isEmpty()) {
                throw new ApiException(400, "Code missing", Collections.singletonList("data.attributes.verification_code"));
            }
            String phone = account.pendingPhone != null ? account.pendingPhone : account.phone;
            if (!otp.equals(pendingCodes.get("verify:" + phone))) {
                throw new ApiException(401, "Incorrect verification code");
            }
            pendingCodes.remove("verify:" + phone);
            if (account.pendingPhone != null) {
                if (accountByPhone(account.pendingPhone) != null) {
                    throw new ApiException(409, "This phone number is already registered");
                }
                account.phone = account.pendingPhone;
                account.pendingPhone = null;
            }
            account.status = "verified";
        } else if (a.has("phone")) {
            String phone = a.get("phone").getAsString().trim();
            if (!validPhone(phone)) {
                throw new ApiException(400, "Invalid phone number", Collections.singletonList("data.attributes.new_mobile_number"));
            }
            if (!phone.equals(account.phone)) {
                Account other = accountByPhone(phone);
                if (other != null) {
                    throw new ApiException(409, "This phone number is already registered");
                }
                account.pendingPhone = phone;
            } else {
                account.pendingPhone = null;
            }
            sendSms(phone, "verify");
        }
        if (a.has("name") || a.has("preferences")) {
            updateProfile(account, a);
        }
        if (a.has("parameters")) {
            JsonObject parameters = a.getAsJsonObject("parameters");
            if (parameters.has("androidPushToken") || parameters.has("androidHWID")) {
                account.pushToken = str(parameters, "androidPushToken", account.pushToken);
                account.hwid = str(parameters, "androidHWID", account.hwid);
                record("push-tokens", r.data());
            }
        }
        return Response.json(200, userFields(account, true));
    }

    private void updateProfile(Account account, JsonObject a) {
        List<String> invalid = new ArrayList<String>();
        String name = a.has("name") ? str(a, "name", "").trim() : account.name;
        if (name.isEmpty()) invalid.add("data.attributes.name");
        JsonObject prefs = a.has("preferences") ? a.getAsJsonObject("preferences") : new JsonObject();
        JsonObject dob = prefs.has("dob") && prefs.get("dob").isJsonObject() ? prefs.getAsJsonObject("dob") : null;
        if (dob != null && !validDate(dob)) invalid.add("data.attributes.dob");
        if (!invalid.isEmpty()) {
            throw new ApiException(400, "Invalid profile", invalid);
        }
        account.name = name;
        if (prefs.has("location")) account.location = str(prefs, "location", null);
        if (prefs.has("blurb")) account.blurb = str(prefs, "blurb", null);
        if (prefs.has("gender")) account.gender = prefs.get("gender").getAsInt();
        if (dob != null) account.dob = dob;
        if (prefs.has("avatarImageId")) account.avatarImageId = str(prefs, "avatarImageId", null);
        if (prefs.has("hidePhone")) account.hidePhone = prefs.get("hidePhone").getAsBoolean();
    }

    private Response deleteAccount(Request r, String accountId) {
        Account account = authorized(r, accountId, "access");
        account.deleted = true;
        for (Ad ad : ads.values()) {
            if (ad.accountId.equals(account.id)) {
                ad.state = "deleted";
            }
        }
        revokeTokens(account.id, null);
        return Response.empty(204);
    }

    private Response recoverAccount(Request r) {
        String phone = str(r.attributes(), "phone", "").trim();
        if (!validPhone(phone)) {
            throw new ApiException(400, "Invalid phone number", Collections.singletonList("data.attributes.phone_number"));
        }
        Account account = accountByPhone(phone);
        if (account == null) {
            throw new ApiException(404, "Phone number " + phone + " doesn't exist");
        }
        sendSms(phone, "recover");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("phone", phone);
        return Response.json(200, recoverDocument(account.id, attributes));
    }

    private Response verifyRecovery(Request r) {
        JsonObject a = r.attributes();
        String phone = str(a, "phone", "").trim();
        String otp = str(a, "otp", "").trim();
        if (otp.isEmpty()) {
            throw new ApiException(400, "Code missing", Collections.singletonList("data.attributes.verification_code"));
        }
        Account account = accountByPhone(phone);
        if (account == null) {
            throw new ApiException(404, "Phone number " + phone + " doesn't exist");
        }
        if (!otp.equals(pendingCodes.get("recover:" + phone))) {
            throw new ApiException(401, "Incorrect verification code");
        }
        pendingCodes.remove("recover:" + phone);
        String jwt = issue(account, "reset");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("phone", phone);
        attributes.addProperty("jwt", jwt);
        return Response.json(200, recoverDocument(account.id, attributes));
    }

    /** RecoverAccount as {"data":{"id","type","attributes":{phone,jwt}}} plus its fields at the top (id, phone, jwt). */
    private static JsonObject recoverDocument(String accountId, JsonObject attributes) {
        JsonObject data = new JsonObject();
        data.addProperty("id", accountId);
        data.addProperty("type", "account");
        data.add("attributes", attributes);
        JsonObject out = document(data);
        out.addProperty("id", accountId);
        for (Map.Entry<String, JsonElement> entry : attributes.entrySet()) {
            out.add(entry.getKey(), entry.getValue());
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // pigeon / ask: ads

    private Response createAd(Request r, String accountId, long now) {
        Account account = authorized(r, accountId, "access");
        JsonObject a = r.attributes();
        Ad ad = new Ad();
        ad.accountId = account.id;
        applyAdFields(ad, a, true);
        ad.id = String.valueOf(nextAdId++);
        ad.listTime = now;
        ad.expirationTime = now + AD_DAYS * DAY;
        ad.state = "published";
        ads.put(ad.id, ad);
        notify(account.id, ad, "ad-approved", ad.title, "Your ad \"" + ad.title + "\" is now live.");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("status", ad.state);
        attributes.addProperty("full_ad_id", ad.fullId());
        JsonObject data = new JsonObject();
        data.addProperty("id", ad.id);
        data.addProperty("type", "ad");
        data.add("attributes", attributes);
        return Response.json(201, document(data));
    }

    /**
     * Edit (title, description, ... with state "published"), renew (state "published" plus a new
     * expiration_time) or close (parameters.deleteReason, followed by the DELETE) an own ad.
     */
    private Response updateAd(Request r, String accountId, String adId, long now) {
        Account account = authorized(r, accountId, "access");
        Ad ad = ownAd(account, adId);
        JsonObject a = r.attributes();
        JsonObject parameters = a.has("parameters") ? a.getAsJsonObject("parameters") : new JsonObject();
        if (parameters.has("deleteReason")) {
            ad.deleteReason = parameters.get("deleteReason").getAsString();
        }
        if (a.has("title") || a.has("description") || a.has("price")) {
            applyAdFields(ad, a, false);
        }
        if (a.has("expiration_time")) {
            ad.expirationTime = parseTime(a.get("expiration_time").getAsString(), now + AD_DAYS * DAY);
            ad.extended = false;
        }
        if ("published".equals(str(a, "state", null))) {
            ad.state = ad.expirationTime > now ? "published" : "expired";
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("full_ad_id", ad.fullId());
        attributes.addProperty("state", ad.state);
        attributes.addProperty("expiration_time", format(ad.expirationTime));
        JsonObject data = new JsonObject();
        data.addProperty("id", ad.id);
        data.addProperty("type", "ad");
        data.add("attributes", attributes);
        JsonObject out = document(data);
        out.addProperty("updatedAdId", ad.id);
        return Response.json(200, out);
    }

    private Response deleteAd(Request r, String accountId, String adId) {
        Account account = authorized(r, accountId, "access");
        Ad ad = ownAd(account, adId);
        ad.state = "deleted";
        JsonObject closed = new JsonObject();
        closed.addProperty("ad", ad.id);
        closed.addProperty("reason", ad.deleteReason);
        record("closed-ads", closed);
        return Response.empty(204);
    }

    private Response adLife(Request r, String adId) {
        Ad ad = findAd(adId, false);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("state", ad.extended && ad.state.equals("published") ? "extended" : ad.state);
        attributes.addProperty("expiration_time", format(ad.expirationTime));
        JsonObject data = new JsonObject();
        data.addProperty("id", ad.id);
        data.addProperty("type", "ad-life");
        data.add("attributes", attributes);
        JsonObject out = document(data);
        out.addProperty("state", attributes.get("state").getAsString());
        return Response.json(200, out);
    }

    private Response getAd(Request r, String adId) {
        Ad ad = findAd(adId, false);
        return Response.json(200, adFields(ad));
    }

    /** The account's ads: every ad not deleted for its owner (bearer token), the live ones for others. */
    private Response accountAds(Request r, String accountId) {
        Account account = accounts.get(accountId);
        if (account == null || account.deleted) {
            throw new ApiException(404, "No such account");
        }
        Account caller = caller(r);
        boolean owner = caller != null && caller.id.equals(account.id);
        List<Ad> list = new ArrayList<Ad>();
        for (Ad ad : ads.values()) {
            if (ad.accountId.equals(account.id) && !ad.state.equals("deleted")
                    && (owner || ad.state.equals("published"))) {
                list.add(ad);
            }
        }
        sortByListTime(list, false);
        return Response.json(200, adList(list));
    }

    /**
     * Live ads matching q (every word in title, description or tags; "all" = any), category, and the
     * filter[...] parameters: filter[price][min|max] on the price, filter[slug][min|max] on a number in
     * the ad's filter_params, filter[slug][i] (any of) and filter[slug] (equal) on a value's id. Sorted
     * by list time (sort=asc|desc, newest first by default), paged by limit and page (from 1).
     */
    private Response searchAds(Request r) {
        String q = r.query.get("q");
        List<String> words = new ArrayList<String>();
        if (q != null && !q.trim().isEmpty() && !q.trim().equalsIgnoreCase("all")) {
            words.addAll(Arrays.asList(q.trim().toLowerCase(Locale.ROOT).split("\\s+")));
        }
        Integer category = r.query.containsKey("category") ? Integer.valueOf(r.query.get("category")) : null;
        Map<String, Map<String, List<String>>> filters = new LinkedHashMap<String, Map<String, List<String>>>();
        for (Map.Entry<String, String> entry : r.query.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith("filter[")) {
                continue;
            }
            String[] parts = key.substring("filter".length()).replace("]", "").split("\\[");
            // parts: "", slug, [sub]
            if (parts.length < 2) {
                continue;
            }
            String slug = parts[1];
            String sub = parts.length > 2 ? parts[2] : "";
            if (sub.matches("\\d+")) {
                sub = "any";
            }
            Map<String, List<String>> bySub = filters.get(slug);
            if (bySub == null) {
                bySub = new LinkedHashMap<String, List<String>>();
                filters.put(slug, bySub);
            }
            List<String> values = bySub.get(sub);
            if (values == null) {
                values = new ArrayList<String>();
                bySub.put(sub, values);
            }
            values.add(entry.getValue());
        }
        List<Ad> matches = new ArrayList<Ad>();
        for (Ad ad : ads.values()) {
            if (!ad.state.equals("published")) continue;
            if (category != null && category != 0 && ad.categoryId != category) continue;
            if (!matchesWords(ad, words)) continue;
            if (!matchesFilters(ad, filters)) continue;
            matches.add(ad);
        }
        sortByListTime(matches, "asc".equals(r.query.get("sort")));
        int limit = intParam(r, "limit", 8);
        int page = intParam(r, "page", 1);
        int from = Math.min(matches.size(), Math.max(0, (page - 1) * limit));
        int to = Math.min(matches.size(), from + Math.max(1, limit));
        return Response.json(200, adList(matches.subList(from, to)));
    }

    private static boolean matchesWords(Ad ad, List<String> words) {
        StringBuilder text = new StringBuilder(ad.title).append(' ').append(ad.description);
        for (String tag : ad.tags) {
            text.append(' ').append(tag);
        }
        String haystack = text.toString().toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean matchesFilters(Ad ad, Map<String, Map<String, List<String>>> filters) {
        for (Map.Entry<String, Map<String, List<String>>> filter : filters.entrySet()) {
            String slug = filter.getKey();
            Double number = slug.equals("price") ? Double.valueOf(ad.price) : numberOf(ad.filterParams.get(slug));
            String id = idOf(ad.filterParams.get(slug));
            for (Map.Entry<String, List<String>> condition : filter.getValue().entrySet()) {
                List<String> values = condition.getValue();
                switch (condition.getKey()) {
                    case "min":
                        if (number == null || number < Double.parseDouble(values.get(0))) return false;
                        break;
                    case "max":
                        if (number == null || number > Double.parseDouble(values.get(0))) return false;
                        break;
                    default:
                        if (id == null || !values.contains(id)) return false;
                        break;
                }
            }
        }
        return true;
    }

    private static Double numberOf(JsonElement value) {
        if (value == null || value.isJsonNull()) return null;
        if (value.isJsonPrimitive()) {
            try {
                return Double.valueOf(value.getAsString());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static String idOf(JsonElement value) {
        if (value == null || value.isJsonNull()) return null;
        if (value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            return object.has("id") ? object.get("id").getAsString() : null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private void applyAdFields(Ad ad, JsonObject a, boolean creating) {
        List<String> invalid = new ArrayList<String>();
        String description = str(a, "description", "").trim();
        String address = str(a, "address", "").trim();
        double price = a.has("price") ? a.get("price").getAsDouble() : 0;
        int categoryId = a.has("category") ? a.get("category").getAsInt() : 0;
        List<String> imageIds = new ArrayList<String>();
        if (a.has("images")) {
            for (JsonElement image : a.getAsJsonArray("images")) {
                imageIds.add(image.getAsString());
            }
        } else if (!creating) {
            imageIds.addAll(ad.images);
        }
        if (imageIds.isEmpty()) invalid.add("data.attributes.images");
        for (String imageId : imageIds) {
            if (!images.containsKey(imageId)) {
                invalid.add("data.attributes.images");
                break;
            }
        }
        if (description.isEmpty()) invalid.add("data.attributes.description");
        if (price <= 0) invalid.add("data.attributes.price");
        if (address.isEmpty()) invalid.add("data.attributes.address");
        if (!categories.containsKey(categoryId)) invalid.add("data.attributes.category");
        if (!invalid.isEmpty()) {
            throw new ApiException(400, "Invalid ad", invalid);
        }
        ad.description = description;
        String title = str(a, "title", "").trim();
        // Without a title the ad is listed under the start of its description.
        ad.title = !title.isEmpty() ? title : description.length() > 40 ? description.substring(0, 40) : description;
        ad.address = address;
        ad.price = price;
        ad.categoryId = categoryId;
        ad.images = imageIds;
        JsonObject location = a.has("location") ? a.getAsJsonObject("location") : new JsonObject();
        if (location.has("coordinates")) {
            ad.lat = location.getAsJsonObject("coordinates").get("latitude").getAsDouble();
            ad.lon = location.getAsJsonObject("coordinates").get("longitude").getAsDouble();
        } else if (creating) {
            JsonObject fallback = seed.getAsJsonObject("default_location");
            ad.lat = fallback.get("lat").getAsDouble();
            ad.lon = fallback.get("lon").getAsDouble();
        }
        JsonObject parameters = a.has("parameters") ? a.getAsJsonObject("parameters") : new JsonObject();
        if (parameters.has("filter_params") && parameters.get("filter_params").isJsonObject()) {
            ad.filterParams = parameters.getAsJsonObject("filter_params");
        } else if (creating) {
            ad.filterParams = new JsonObject();
        }
    }

    /** Ads past their expiry are extended once (with an "ad-extended" notification), then expire. */
    private void expireAds(long now) {
        for (Ad ad : ads.values()) {
            if (!ad.state.equals("published") || ad.expirationTime > now) {
                continue;
            }
            if (!ad.extended) {
                ad.extended = true;
                ad.expirationTime = now + GRACE_DAYS * DAY;
                notify(ad.accountId, ad, "ad-extended", ad.title,
                        "Your ad \"" + ad.title + "\" was extended for " + GRACE_DAYS + " days. Renew it or close it.");
            } else {
                ad.state = "expired";
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // pinion: categories

    private Response categoryList(boolean businessOnly) {
        JsonArray data = new JsonArray();
        for (JsonObject category : categories.values()) {
            if (!businessOnly || category.get("business").getAsBoolean()) {
                data.add(categoryJson(category));
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Response.json(200, out);
    }

    private Response category(String id) {
        JsonObject category;
        try {
            category = categories.get(Integer.valueOf(id));
        } catch (NumberFormatException e) {
            category = null;
        }
        if (category == null) {
            throw new ApiException(404, "No such category");
        }
        return Response.json(200, document(categoryJson(category)));
    }

    private static JsonObject categoryJson(JsonObject category) {
        JsonObject attributes = new JsonObject();
        attributes.add("name", category.get("name"));
        attributes.add("order", category.get("order"));
        attributes.add("business", category.get("business"));
        if (category.has("filters")) {
            attributes.add("filters", category.get("filters"));
        }
        JsonObject data = new JsonObject();
        data.add("id", category.get("id"));
        data.addProperty("type", "category");
        data.add("attributes", attributes);
        return data;
    }

    // ---------------------------------------------------------------------------------------------
    // pictomatic and the image host

    private Response uploadImage(Request r) {
        authorized(r, null, "access");
        String contentType = r.header("Content-Type");
        byte[] image = Multipart.part(contentType, r.body, "image");
        if (image == null || image.length == 0) {
            throw new ApiException(400, "No image part", Collections.singletonList("data.attributes.images"));
        }
        String id = "upload-" + (nextId++) + "-" + Long.toHexString(random.nextLong() & 0xffffffL);
        images.put(id, image);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("url", r.origin + "/images/" + id + (Png.isPng(image) ? ".png" : ".jpg"));
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("type", "image");
        data.add("attributes", attributes);
        JsonObject out = document(data);
        out.addProperty("imageId", id);
        return Response.json(201, out);
    }

    private Response image(String name) {
        int dot = name.lastIndexOf('.');
        String id = dot > 0 ? name.substring(0, dot) : name;
        byte[] bytes = images.get(id);
        if (bytes == null) {
            throw new ApiException(404, "No such image");
        }
        return new Response(200, Png.isPng(bytes) ? "image/png" : "image/jpeg", bytes);
    }

    private Response legalPage() {
        JsonObject legal = seed.getAsJsonObject("legal");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(legal.get("title").getAsString())).append("</title></head><body><h1>")
                .append(escape(legal.get("title").getAsString())).append("</h1>");
        for (JsonElement paragraph : legal.getAsJsonArray("paragraphs")) {
            html.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
        }
        html.append("</body></html>");
        return new Response(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------------------
    // parrot: chat rooms

    private Response createRoom(Request r) {
        Account caller = authorized(r, null, "access");
        JsonObject a = r.attributes();
        Ad ad = findAd(str(a, "adID", ""), true);
        Account seller = accountByNumericId(a.has("sellerID") ? a.get("sellerID").getAsInt() : -1);
        Account buyer = accountByNumericId(a.has("buyerID") ? a.get("buyerID").getAsInt() : -1);
        if (seller == null || buyer == null) {
            throw new ApiException(404, "No such user");
        }
        if (caller != seller && caller != buyer) {
            throw new ApiException(403, "Not a member of this room");
        }
        for (Room room : rooms) {
            if (room.ad == ad && room.buyer == buyer) {
                return Response.json(200, roomDocument(room));
            }
        }
        Room room = newRoom(ad, seller, buyer, str(a, "name", ad.title), str(a, "description", ad.title), str(a, "subject", ""));
        return Response.json(201, roomDocument(room));
    }

    /** Room as {"data":{...}} plus its fields at the top (id, name, description, subject). */
    private static JsonObject roomDocument(Room room) {
        JsonObject out = document(roomJson(room));
        out.addProperty("id", room.id);
        out.addProperty("name", room.name);
        out.addProperty("description", room.description);
        out.addProperty("subject", room.subject);
        return out;
    }

    private Response conversations(Request r, String numericId) {
        Account caller = authorized(r, null, "access");
        if (!String.valueOf(caller.numericId).equals(numericId)) {
            throw new ApiException(403, "Not your conversations");
        }
        JsonArray list = new JsonArray();
        for (Room room : rooms) {
            if (room.seller == caller || room.buyer == caller) {
                JsonObject message = new JsonObject();
                JsonObject messageAttributes = new JsonObject();
                messageAttributes.addProperty("message", room.lastMessage);
                messageAttributes.addProperty("sentdate", room.created);
                JsonObject from = new JsonObject();
                from.addProperty("jid", room.lastFromNumericId + "@" + seed.get("chat_domain").getAsString());
                messageAttributes.add("from", from);
                message.add("attributes", messageAttributes);
                JsonObject users = new JsonObject();
                users.add("seller", userJson(room.seller, false));
                users.add("buyer", userJson(room.buyer, false));
                JsonObject conversation = new JsonObject();
                conversation.add("room", roomJson(room));
                conversation.add("message", message);
                conversation.add("ad", adJson(room.ad, r.origin));
                conversation.add("users", users);
                list.add(conversation);
            }
        }
        if (list.size() == 0) {
            throw new ApiException(404, "No conversations");
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", "conversations");
        data.add("attributes", list);
        return Response.json(200, document(data));
    }

    private Room newRoom(Ad ad, Account seller, Account buyer, String name, String description, String subject) {
        Room room = new Room();
        // The instance part keeps the rooms of stand-ins that share one chat server apart.
        room.id = "ad" + ad.id + "-" + seller.numericId + "-" + buyer.numericId + "-" + instance + "@" + seed.get("muc_domain").getAsString();
        room.ad = ad;
        room.seller = seller;
        room.buyer = buyer;
        room.name = name;
        room.description = description;
        room.subject = subject;
        room.created = System.currentTimeMillis();
        room.lastMessage = "";
        room.lastFromNumericId = buyer.numericId;
        rooms.add(room);
        return room;
    }

    private static JsonObject roomJson(Room room) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("naturalname", room.name);
        attributes.addProperty("description", room.description);
        attributes.addProperty("subject", room.subject);
        JsonObject data = new JsonObject();
        data.addProperty("id", room.id);
        data.addProperty("type", "room");
        data.add("attributes", attributes);
        return data;
    }

    // ---------------------------------------------------------------------------------------------
    // rat: reports, contact, their lists

    private Response report(Request r) {
        JsonObject a = r.attributes();
        int reason = a.has("reason") ? a.get("reason").getAsInt() : -1;
        boolean known = false;
        for (JsonElement type : seed.getAsJsonArray("complain_types")) {
            known |= type.getAsJsonObject().get("id").getAsInt() == reason;
        }
        if (!known) {
            throw new ApiException(400, "Unknown reason", Collections.singletonList("data.attributes.reason"));
        }
        Ad ad = findAd(str(a, "ad_id", ""), true);
        return store("reports", r);
    }

    private Response contactForm(Request r) {
        JsonObject a = r.attributes();
        List<String> invalid = new ArrayList<String>();
        if (str(a, "name", "").trim().isEmpty()) invalid.add("data.attributes.name");
        if (str(a, "contact", "").trim().isEmpty()) invalid.add("data.attributes.contact");
        if (str(a, "message", "").trim().isEmpty()) invalid.add("data.attributes.message");
        if (!invalid.isEmpty()) {
            throw new ApiException(400, "Invalid message", invalid);
        }
        JsonObject data = copy(r.data());
        data.addProperty("ip", r.header("X-Forwarded-For"));
        return storeData("contact-forms", data);
    }

    private Response complainTypes() {
        JsonArray data = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("complain_types")) {
            JsonObject type = element.getAsJsonObject();
            JsonObject attributes = new JsonObject();
            attributes.add("name", type.get("name"));
            JsonObject item = new JsonObject();
            item.add("id", type.get("id"));
            item.add("type", type.get("type"));
            item.add("attributes", attributes);
            data.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Response.json(200, out);
    }

    private Response contactReasons() {
        JsonArray data = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("contact_reasons")) {
            JsonObject item = new JsonObject();
            item.addProperty("type", "contact-reason");
            item.add("attributes", element.getAsJsonObject());
            data.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Response.json(200, out);
    }

    // ---------------------------------------------------------------------------------------------
    // runner: notifications

    private Response notificationList(Request r, String accountId) {
        Account account = authorized(r, accountId, "access");
        JsonArray data = new JsonArray();
        List<Notification> own = new ArrayList<Notification>();
        for (Notification n : notifications) {
            if (n.accountId.equals(account.id)) {
                own.add(n);
            }
        }
        Collections.sort(own, new Comparator<Notification>() {
            @Override public int compare(Notification x, Notification y) {
                return Long.compare(y.created, x.created);
            }
        });
        for (Notification n : own) {
            data.add(notificationJson(n, r.origin));
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Response.json(200, out);
    }

    private Response markNotification(Request r, String accountId, String nid) {
        Account account = authorized(r, accountId, "access");
        JsonObject a = r.attributes();
        for (Notification n : notifications) {
            if (n.id.equals(nid) && n.accountId.equals(account.id)) {
                n.unread = a.has("mark") ? a.get("mark").getAsInt() != 0 : false;
                return Response.json(200, document(notificationJson(n, r.origin)));
            }
        }
        throw new ApiException(404, "No such notification");
    }

    private Notification notify(String accountId, Ad ad, String type, String title, String message) {
        Notification n = new Notification();
        n.id = "n" + (nextId++);
        n.accountId = accountId;
        n.ad = ad;
        n.type = type;
        n.title = title;
        n.message = message;
        n.created = System.currentTimeMillis();
        n.unread = true;
        notifications.add(n);
        return n;
    }

    private static JsonObject notificationJson(Notification n, String origin) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", n.title);
        attributes.addProperty("notificationType", n.type);
        attributes.addProperty("thumb", n.ad.images.isEmpty() ? "" : n.ad.images.get(0));
        attributes.addProperty("url", origin + "/ask/v1/ads/" + n.ad.id);
        attributes.addProperty("message", n.message);
        JsonObject adData = new JsonObject();
        adData.addProperty("ad_id", n.ad.id);
        JsonObject adRelation = new JsonObject();
        adRelation.add("data", adData);
        JsonObject relationships = new JsonObject();
        relationships.add("ad", adRelation);
        JsonObject item = new JsonObject();
        item.addProperty("nid", n.id);
        item.addProperty("type", "notification");
        item.addProperty("creation_time", n.created);
        item.addProperty("mark", n.unread ? 1 : 0);
        item.add("attributes", attributes);
        item.add("relationships", relationships);
        return item;
    }

    // ---------------------------------------------------------------------------------------------
    // punisher, apple: stored as received

    private Response registerDevice(Request r) {
        JsonObject data = r.data();
        String id = str(data, "id", "");
        if (id.isEmpty()) {
            throw new ApiException(400, "Device id missing", Collections.singletonList("data.id"));
        }
        List<JsonObject> devices = recordList("devices");
        for (int i = 0; i < devices.size(); i++) {
            if (id.equals(str(devices.get(i), "id", null))) {
                devices.set(i, copy(data));
                return Response.json(200, document(data));
            }
        }
        devices.add(copy(data));
        return Response.json(201, document(data));
    }

    private Response store(String kind, Request r) {
        return storeData(kind, copy(r.data()));
    }

    private Response storeData(String kind, JsonObject data) {
        data.addProperty("id", kind + "-" + (nextId++));
        recordList(kind).add(data);
        return Response.json(201, document(data));
    }

    private void record(String kind, JsonObject data) {
        recordList(kind).add(copy(data));
    }

    private List<JsonObject> recordList(String kind) {
        List<JsonObject> list = records.get(kind);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            records.put(kind, list);
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------------
    // Tokens, SMS

    private JsonObject authorization(Account account) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("access_token", issue(account, "access"));
        attributes.addProperty("refresh_token", issue(account, "refresh"));
        JsonObject data = new JsonObject();
        data.addProperty("id", account.id);
        data.addProperty("type", "authorization");
        data.add("attributes", attributes);
        return document(data);
    }

    private String issue(Account account, String kind) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, new Token(account.id, kind));
        return token;
    }

    private void revokeTokens(String accountId, String kind) {
        List<String> revoked = new ArrayList<String>();
        for (Map.Entry<String, Token> entry : tokens.entrySet()) {
            if (entry.getValue().accountId.equals(accountId) && (kind == null || entry.getValue().kind.equals(kind))) {
                revoked.add(entry.getKey());
            }
        }
        tokens.keySet().removeAll(revoked);
    }

    /** The account of the request's bearer token, or null. */
    private Account caller(Request r) {
        String header = r.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        Token token = tokens.get(header.substring(7).trim());
        Account account = token == null || !token.kind.equals("access") ? null : accounts.get(token.accountId);
        return account == null || account.deleted ? null : account;
    }

    /** The account of the request's bearer token of this kind: 401 without one, 403 when it is not accountId's. */
    private Account authorized(Request r, String accountId, String kind) {
        String header = r.header("Authorization");
        Token token = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7).trim()) : null;
        if (token == null || !token.kind.equals(kind)) {
            throw new ApiException(401, "Missing or invalid token");
        }
        Account account = accounts.get(token.accountId);
        if (account == null || account.deleted) {
            throw new ApiException(401, "Account no longer exists");
        }
        if (accountId != null && !account.id.equals(accountId)) {
            throw new ApiException(403, "Token is not for account " + accountId);
        }
        return account;
    }

    /**
     * Gives the account its chat login (numeric id, account password) on the chat server when the
     * property evrovex.prosody.config names that server's config (stubs/prosody/prosody.cfg.lua).
     */
    private void registerChat(Account account) {
        String config = System.getProperty("evrovex.prosody.config");
        if (config == null) {
            return;
        }
        try {
            new ProcessBuilder("prosodyctl", "--config", config, "register", String.valueOf(account.numericId),
                    seed.get("chat_domain").getAsString(), account.password).inheritIO().start().waitFor();
        } catch (Exception e) {
            throw new IllegalStateException("prosodyctl failed", e);
        }
    }

    private void sendSms(String phone, String purpose) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        pendingCodes.put(purpose + ":" + phone, code);
        List<String> codes = smsLog.get(phone);
        if (codes == null) {
            codes = new ArrayList<String>();
            smsLog.put(phone, codes);
        }
        codes.add(code);
        // No text message leaves this server: the code is only printed here and kept in smsLog,
        // where lastSmsCode and the GET /_stub/sms route read it back, whereas the backend it
        // imitates sends the code to the phone.
        System.out.println("[stub-server] SMS to " + phone + ": your code is " + code);
        System.out.flush();
    }

    // ---------------------------------------------------------------------------------------------
    // Lookups and JSON

    private Account accountByPhone(String phone) {
        for (Account account : accounts.values()) {
            if (!account.deleted && account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    private Account accountByNumericId(int numericId) {
        for (Account account : accounts.values()) {
            if (!account.deleted && account.numericId == numericId) {
                return account;
            }
        }
        return null;
    }

    /** By id or full id; 404 when unknown, or deleted, or (unless includeClosed) not live. */
    private Ad findAd(String adId, boolean includeClosed) {
        Ad ad = ads.get(adId);
        if (ad == null) {
            for (Ad candidate : ads.values()) {
                if (candidate.fullId().equals(adId)) {
                    ad = candidate;
                }
            }
        }
        if (ad == null || ad.state.equals("deleted") || (!includeClosed && !ad.state.equals("published") && !ad.state.equals("expired"))) {
            throw new ApiException(404, "Your ad has been deleted.");
        }
        return ad;
    }

    private Ad ownAd(Account account, String adId) {
        Ad ad = findAd(adId, true);
        if (!ad.accountId.equals(account.id)) {
            throw new ApiException(403, "Not your ad");
        }
        return ad;
    }

    /** A list of ads as the app's plain Gson reads List<Ad>: a bare array of adFields. */
    private JsonArray adList(List<Ad> list) {
        JsonArray out = new JsonArray();
        for (Ad ad : list) {
            out.add(adFields(ad));
        }
        return out;
    }

    /** The ad under the app's Ad field names, as plain Gson reads Ad (no deserializer is registered for it). */
    private JsonObject adFields(Ad ad) {
        Account owner = accounts.get(ad.accountId);
        JsonObject seededCategory = categories.get(ad.categoryId);
        JsonObject location = new JsonObject();
        location.addProperty("lat", ad.lat);
        location.addProperty("lon", ad.lon);
        JsonArray imageArray = new JsonArray();
        for (String imageId : ad.images) {
            JsonObject image = new JsonObject();
            image.addProperty("id", imageId);
            imageArray.add(image);
        }
        JsonArray phones = new JsonArray();
        if (!owner.hidePhone) {
            phones.add(owner.phone);
        }
        JsonArray tags = new JsonArray();
        for (String tag : ad.tags) {
            tags.add(tag);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", ad.id);
        out.addProperty("fullId", ad.fullId());
        out.addProperty("state", ad.state);
        out.addProperty("listTime", ad.listTime);
        out.addProperty("expiredTime", ad.expirationTime);
        out.addProperty("title", ad.title);
        out.addProperty("description", ad.description);
        out.addProperty("price", ad.price);
        out.addProperty("address", ad.address);
        out.addProperty("categoryId", String.valueOf(ad.categoryId));
        out.addProperty("categoryName", seededCategory != null ? seededCategory.get("name").getAsString() : "");
        out.add("location", location);
        out.add("images", imageArray);
        out.addProperty("ownerId", owner.id);
        out.addProperty("ownerName", owner.name);
        out.add("ownerPhoneNumbers", phones);
        out.add("tags", tags);
        out.addProperty("platformName", "android_app");
        out.addProperty("filterParams", ad.filterParams.toString());
        return out;
    }

    /** The account under the app's SellerInfo/AccountInfo field names, as plain Gson reads them. */
    private JsonObject userFields(Account account, boolean own) {
        JsonObject out = new JsonObject();
        out.addProperty("id", account.id);
        out.addProperty("numericId", account.numericId);
        out.addProperty("status", account.status);
        out.addProperty("ownerName", account.name);
        if (account.location != null) out.addProperty("ownerLocation", account.location);
        out.addProperty("ownerPhone", own || !account.hidePhone ? account.phone : "");
        if (account.dob != null) out.add("dob", account.dob);
        out.addProperty("gender", account.gender == null ? "UNDEFINED" : account.gender == 1 ? "FEMALE" : account.gender == 2 ? "MALE" : "UNDEFINED");
        if (account.blurb != null) out.addProperty("about", account.blurb);
        if (account.avatarImageId != null) {
            out.addProperty("avatarId", account.avatarImageId);
            JsonObject avatar = new JsonObject();
            avatar.addProperty("id", account.avatarImageId);
            out.add("avatar", avatar);
        }
        out.addProperty("accountType", account.type);
        out.addProperty("hidePhone", account.hidePhone);
        if (!account.categories.isEmpty()) out.addProperty("categoryId", account.categories.get(0));
        return out;
    }

    private JsonObject adJson(Ad ad, String origin) {
        Account owner = accounts.get(ad.accountId);
        JsonObject category = new JsonObject();
        category.addProperty("id", String.valueOf(ad.categoryId));
        JsonObject seededCategory = categories.get(ad.categoryId);
        category.addProperty("name", seededCategory != null ? seededCategory.get("name").getAsString() : "");
        JsonObject location = new JsonObject();
        location.addProperty("lat", ad.lat);
        location.addProperty("lon", ad.lon);
        JsonArray imageArray = new JsonArray();
        for (String imageId : ad.images) {
            JsonObject original = new JsonObject();
            byte[] bytes = images.get(imageId);
            original.addProperty("src", origin + "/images/" + imageId + (bytes != null && Png.isPng(bytes) ? ".png" : ".jpg"));
            JsonObject image = new JsonObject();
            image.addProperty("id", imageId);
            image.add("original", original);
            imageArray.add(image);
        }
        JsonObject parameters = new JsonObject();
        parameters.addProperty("source", "android_app");
        parameters.add("filter_params", ad.filterParams);
        JsonObject account = new JsonObject();
        account.addProperty("account_id", owner.id);
        account.addProperty("name", owner.name);
        JsonArray phones = new JsonArray();
        if (!owner.hidePhone) {
            phones.add(owner.phone);
        }
        account.add("phone", phones);
        JsonArray tags = new JsonArray();
        for (String tag : ad.tags) {
            tags.add(tag);
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("full_ad_id", ad.fullId());
        attributes.addProperty("state", ad.state);
        attributes.addProperty("list_time", format(ad.listTime));
        attributes.addProperty("expiration_time", format(ad.expirationTime));
        attributes.addProperty("title", ad.title);
        attributes.addProperty("description", ad.description);
        attributes.addProperty("price", ad.price);
        attributes.addProperty("address", ad.address);
        attributes.add("category", category);
        attributes.add("location", location);
        attributes.add("images", imageArray);
        attributes.add("parameters", parameters);
        attributes.add("filter_params", ad.filterParams);
        attributes.addProperty("region", 0);
        attributes.add("account", account);
        attributes.add("tags", tags);
        JsonObject data = new JsonObject();
        data.addProperty("id", ad.id);
        data.addProperty("type", "ad");
        data.add("attributes", attributes);
        return data;
    }

    /** The account as the app's SellerInfo/AccountInfo readers take it; others get no hidden phone. */
    private JsonObject userJson(Account account, boolean own) {
        JsonObject type = new JsonObject();
        type.addProperty("id", account.type);
        JsonArray categoryIds = new JsonArray();
        for (Integer id : account.categories) {
            categoryIds.add(id);
        }
        type.add("categories", categoryIds);
        JsonObject preferences = new JsonObject();
        preferences.add("type", type);
        if (account.avatarImageId != null) preferences.addProperty("avatarImageId", account.avatarImageId);
        if (account.location != null) preferences.addProperty("location", account.location);
        if (account.blurb != null) preferences.addProperty("blurb", account.blurb);
        if (account.gender != null) preferences.addProperty("gender", account.gender);
        if (account.dob != null) preferences.add("dob", account.dob);
        preferences.addProperty("hidePhone", account.hidePhone);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("numeric_id", account.numericId);
        attributes.addProperty("status", account.status);
        attributes.addProperty("creation_time", format(account.created));
        attributes.addProperty("name", account.name);
        attributes.addProperty("phone", own || !account.hidePhone ? account.phone : "");
        attributes.add("preferences", preferences);
        JsonObject data = new JsonObject();
        data.addProperty("id", account.id);
        data.addProperty("type", "account");
        data.add("attributes", attributes);
        return data;
    }

    private static JsonObject document(JsonObject data) {
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private static Response document(String type, JsonObject attributes) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.add("attributes", attributes);
        return Response.json(200, document(data));
    }

    /** A copy with "{origin}" in every string replaced by this server's http://host:port. */
    private static JsonObject withOrigin(JsonObject json, String origin) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                copy.add(entry.getKey(), withOrigin(value.getAsJsonObject(), origin));
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                copy.add(entry.getKey(), new JsonPrimitive(value.getAsString().replace("{origin}", origin)));
            } else {
                copy.add(entry.getKey(), value);
            }
        }
        return copy;
    }

    private static void sortByListTime(List<Ad> list, final boolean ascending) {
        Collections.sort(list, new Comparator<Ad>() {
            @Override public int compare(Ad x, Ad y) {
                int order = Long.compare(x.listTime, y.listTime);
                if (order == 0) order = x.id.compareTo(y.id);
                return ascending ? order : -order;
            }
        });
    }

    private static int intParam(Request r, String name, int fallback) {
        try {
            return r.query.containsKey(name) ? Integer.parseInt(r.query.get(name)) : fallback;
        } catch (NumberFormatException e) {
            throw new ApiException(400, "Bad " + name);
        }
    }

    private static boolean validPhone(String phone) {
        return phone.matches("\\+?\\d{8,15}");
    }

    private static boolean validDate(JsonObject dob) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.ROOT);
            format.setLenient(false);
            Date date = format.parse(dob.get("year").getAsInt() + "-" + dob.get("month").getAsInt() + "-" + dob.get("day").getAsInt());
            return date.getTime() < System.currentTimeMillis();
        } catch (ParseException | RuntimeException e) {
            return false;
        }
    }

    static String format(long time) {
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(new Date(time));
    }

    private static long parseTime(String text, long fallback) {
        for (String pattern : new String[]{DATE_TIME, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        return fallback;
    }

    /** A deep copy (JsonObject.deepCopy is not public in Gson 2.8.1). */
    private static JsonObject copy(JsonObject json) {
        return new JsonParser().parse(json.toString()).getAsJsonObject();
    }

    private static String str(JsonObject json, String key, String fallback) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : fallback;
    }

    private static String join(List<String> segments) {
        StringBuilder out = new StringBuilder();
        for (String segment : segments) {
            if (out.length() > 0) out.append('/');
            out.append(segment);
        }
        return out.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------------------------------------
    // Entities

    static final class Account {
        String id;
        int numericId;
        String phone;
        String pendingPhone;
        String name;
        String password;
        String status;
        long created;
        String type;
        final List<Integer> categories = new ArrayList<Integer>();
        String location;
        String blurb;
        Integer gender;
        JsonObject dob;
        String avatarImageId;
        boolean hidePhone;
        String pushToken;
        String hwid;
        boolean deleted;
    }

    static final class Token {
        final String accountId;
        /** "access", "refresh" or "reset" (the password-recovery token). */
        final String kind;

        Token(String accountId, String kind) {
            this.accountId = accountId;
            this.kind = kind;
        }
    }

    static final class Ad {
        String id;
        String accountId;
        String title;
        String description;
        double price;
        String address;
        int categoryId;
        double lat;
        double lon;
        List<String> images = new ArrayList<String>();
        JsonObject filterParams = new JsonObject();
        final List<String> tags = new ArrayList<String>();
        long listTime;
        long expirationTime;
        /** published, expired or deleted. */
        String state;
        boolean extended;
        String deleteReason;

        String fullId() {
            return "AD-" + id;
        }
    }

    static final class Notification {
        String id;
        String accountId;
        Ad ad;
        String type;
        String title;
        String message;
        long created;
        boolean unread;
    }

    static final class Room {
        String id;
        Ad ad;
        Account seller;
        Account buyer;
        String name;
        String description;
        String subject;
        long created;
        String lastMessage;
        int lastFromNumericId;
    }

    // ---------------------------------------------------------------------------------------------

    /** Reads one part of a multipart/form-data body. */
    static final class Multipart {
        static byte[] part(String contentType, byte[] body, String name) {
            if (contentType == null || !contentType.contains("boundary=")) {
                throw new ApiException(400, "multipart/form-data expected");
            }
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim();
            if (boundary.startsWith("\"")) {
                boundary = boundary.substring(1, boundary.length() - 1);
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, delimiter, headersStart);
                if (headersEnd < 0 || next < 0) {
                    return null;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
                if (headers.contains("name=\"" + name + "\"")) {
                    int contentEnd = next - 2;
                    return Arrays.copyOfRange(body, headersEnd + 4, contentEnd);
                }
                start = next;
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** Writes the placeholder pictures: solid-colour RGB PNGs. */
    static final class Png {
        static byte[] solid(int width, int height, String hexColour) {
            int rgb = Integer.parseInt(hexColour.replace("#", ""), 16);
            byte[] raw = new byte[height * (1 + width * 3)];
            for (int y = 0; y < height; y++) {
                int row = y * (1 + width * 3);
                for (int x = 0; x < width; x++) {
                    raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                    raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                    raw[row + 3 + x * 3] = (byte) rgb;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                compressed.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
            byte[] header = new byte[13];
            putInt(header, 0, width);
            putInt(header, 4, height);
            header[8] = 8; // bit depth
            header[9] = 2; // colour type RGB
            chunk(png, "IHDR", header);
            chunk(png, "IDAT", compressed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        }

        static boolean isPng(byte[] bytes) {
            return bytes.length > 4 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
            byte[] length = new byte[4];
            putInt(length, 0, data.length);
            out.write(length, 0, 4);
            byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
            out.write(typeBytes, 0, 4);
            out.write(data, 0, data.length);
            CRC32 crc = new CRC32();
            crc.update(typeBytes);
            crc.update(data);
            byte[] crcBytes = new byte[4];
            putInt(crcBytes, 0, (int) crc.getValue());
            out.write(crcBytes, 0, 4);
        }

        private static void putInt(byte[] target, int offset, int value) {
            target[offset] = (byte) (value >>> 24);
            target[offset + 1] = (byte) (value >>> 16);
            target[offset + 2] = (byte) (value >>> 8);
            target[offset + 3] = (byte) value;
        }
    }
}
