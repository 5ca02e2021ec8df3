/*
 * Turns a conversation listing, held as an array directly under data.attributes, into Conversation
 * objects. For each entry it builds a Room from "room", the latest Message from "message", a
 * populated Ad from "ad", and seller and buyer account details from "users", then combines the
 * five into one Conversation. Most keys are read without checks, so a missing required member
 * throws and aborts the whole list. Only state, parameters.platform, region, search_field, tags
 * and avatarImageId are guarded by has checks. An empty array yields null.
 */
package com.evrovex.api.deserializer;

import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.model.Image;
import com.evrovex.api.model.Location;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.util.DateUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConversationsDeserializer implements JsonDeserializer<List<Conversation>> {

    @Override
    public final List<Conversation> deserialize(JsonElement root, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jo = root.getAsJsonObject();
        // attributes must itself be an array here, not an object as in the other responses;
        // getAsJsonArray throws otherwise.
        JsonArray conversationsArray = jo.get("data").getAsJsonObject().get("attributes").getAsJsonArray();
        List<Conversation> conversationList = null;

        if (conversationsArray != null && conversationsArray.size() > 0) {
            conversationList = new ArrayList<>();

            for (JsonElement conversationJson : conversationsArray) {
                JsonObject root1 = conversationJson.getAsJsonObject();
                //Parsing conversation room details
                JsonObject roomObj = root1.get("room").getAsJsonObject();
                JsonObject roomAttrsObj = roomObj.get("attributes").getAsJsonObject();
                // The room id is read as a string, and naturalname, description and subject are
                // all required.
                String roomId = roomObj.get("id").getAsString();
                String roomName = roomAttrsObj.get("naturalname").getAsString();
                String roomDescription = roomAttrsObj.get("description").getAsString();
                String roomSubject = roomAttrsObj.get("subject").getAsString();

                Conversation.Room room = new Conversation.Room(roomId, roomName, roomDescription, roomSubject);

                //Parsing last message info
                JsonObject messageObj = root1.get("message").getAsJsonObject();
                JsonObject msgAttrsObj = messageObj.get("attributes").getAsJsonObject();
                JsonObject fromObj = msgAttrsObj.get("from").getAsJsonObject();
                String text = msgAttrsObj.get("message").getAsString();
                // sentdate is kept as a raw long with no conversion, and the sender is the "jid"
                // of the nested "from" object.
                long sentDate = msgAttrsObj.get("sentdate").getAsLong();
                String from = fromObj.get("jid").getAsString();

                Conversation.Message message = new Conversation.Message(text, sentDate, from);

                //Parsing Ad info
                JsonObject adObj = root1.get("ad").getAsJsonObject();
                Ad ad = new Ad();
                // The ad's "id" and the attributes' "full_ad_id" are stored separately as Id and
                // FullId.
                ad.setId(adObj.get("id").getAsString());
                JsonObject adAttrsObj = adObj.get("attributes").getAsJsonObject();
                ad.setFullId(adAttrsObj.get("full_ad_id").getAsString());

                if (adAttrsObj.has("state")) {
                    ad.setState(adAttrsObj.get("state").getAsString());
                }

                // Both timestamps are required strings parsed by DateUtil.parseDateTime and stored
                // through getTime() of the parsed value.
                ad.setListTime(DateUtil.parseDateTime(adAttrsObj.get("list_time").getAsString()).getTime());
                ad.setExpiredTime(DateUtil.parseDateTime(adAttrsObj.get("expiration_time").getAsString()).getTime());
                ad.setTitle(adAttrsObj.get("title").getAsString());
                ad.setDescription(adAttrsObj.get("description").getAsString());
                ad.setPrice(adAttrsObj.get("price").getAsDouble());
                ad.setAddress(adAttrsObj.get("address").getAsString());
                // category and location are nested objects, and their id, name, lat and lon are
                // copied into flat Ad fields; all are required.
                ad.setCategoryId(adAttrsObj.get("category").getAsJsonObject().get("id").getAsString());
                ad.setCategoryName(adAttrsObj.get("category").getAsJsonObject().get("name").getAsString());
                ad.setLocation(new Location(adAttrsObj.get("location").getAsJsonObject().get("lat").getAsDouble(),
                        adAttrsObj.get("location").getAsJsonObject().get("lon").getAsDouble()));

                // images must be present as an array (it may be empty), because size() is called
                // on it with no null check.
                JsonArray imagesArray = adAttrsObj.getAsJsonArray("images");

                if (adAttrsObj.has("parameters")) {
                    JsonObject paramsObj = adAttrsObj.get("parameters").getAsJsonObject();
                    if (paramsObj.has("platform")) {
                        ad.setPlatformName(paramsObj.get("platform").getAsString());
                    }
                }

                // An empty images array leaves both image lists unset on the ad rather than
                // setting empty lists.
                if (imagesArray.size() > 0) {
                    List<String> imagesList = new ArrayList<>();
                    List<Image> imageList = new ArrayList<>();

                    // imageUrls keeps every original src unchanged, while images holds either the
                    // full URL or an id taken from it. Both lists follow the source order.
                    for (JsonElement imageObject : imagesArray) {
                        JsonObject obj = imageObject.getAsJsonObject();
                        obj = obj.get("original").getAsJsonObject();
                        String url = obj.get("src").getAsString();
                        imagesList.add(url);
                        // The full URL goes into the third Image argument when the ad's own flag
                        // check returns true or the URL starts with the fixed image host prefix.
                        // Otherwise the image is identified by an id in the first argument.
                        if (ad.isBlocket() || url.startsWith("https://img.marketplace.example/")) {
                            imageList.add(new Image(null, null, url));
                        } else {
                            //extract id from url

                            url = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".")).replaceAll("_", "-");
                            // At this point url holds the file name between the last slash and the
                            // last dot, with underscores turned into dashes. For example,
                            // ".../ab_12_c.jpg" gives "ab-12-c". A URL with no dot after its last
                            // slash makes substring throw.
                            imageList.add(new Image(url, null, null));
                        }
                    }

                    ad.setImageUrls(imagesList);
                    ad.setImages(imageList);
                }

                if (adAttrsObj.has("region")) {
                    ad.setRegionId(adAttrsObj.get("region").getAsInt());
                }

                // account is required, along with its account_id and name. Its phone must be an
                // array of strings, and an empty array leaves the owner phone numbers unset.
                ad.setOwnerId(adAttrsObj.getAsJsonObject("account").get("account_id").getAsString());
                ad.setOwnerName(adAttrsObj.getAsJsonObject("account").get("name").getAsString());

                JsonArray mobilePhoneArray = adAttrsObj.getAsJsonObject("account").getAsJsonArray("phone");

                if (mobilePhoneArray.size() > 0) {
                    List<String> phoneNumbers = new ArrayList<>();
                    for (JsonElement element : mobilePhoneArray) {
                        String number = element.getAsString();
                        phoneNumbers.add(number);
                    }

                    ad.setOwnerPhoneNumbers(phoneNumbers);
                }

                if (adAttrsObj.has("search_field")) {
                    ad.setSearchWord(adAttrsObj.get("search_field").getAsString());
                }

                // tags, when present, must be an array of strings. An empty array still sets an
                // empty list, unlike images and phone.
                if (adAttrsObj.has("tags")) {
                    List<String> tagList = new ArrayList<>();
                    for (JsonElement element : adAttrsObj.getAsJsonArray("tags")) {
                        tagList.add(element.getAsString());
                    }
                    ad.setTags(tagList);
                }

                //Parsing seller info
                SellerInfo seller = new SellerInfo();
                // Seller and buyer both sit under "users" and are parsed with identical steps into
                // SellerInfo and AccountInfo. For each, numeric_id, status, creation_time, name,
                // phone and preferences.type.id are required.
                JsonObject sellerParent = root1.get("users").getAsJsonObject();
                JsonObject sellerObj = sellerParent.getAsJsonObject("seller");
                JsonObject sellerAttrsObj = sellerObj.get("attributes").getAsJsonObject();
                JsonObject sellerPrefsObj = sellerAttrsObj.get("preferences").getAsJsonObject();

                seller.setId(sellerObj.get("id").getAsString());
                seller.setNumericId(sellerAttrsObj.get("numeric_id").getAsInt());
                seller.setStatus(sellerAttrsObj.get("status").getAsString());
                // Unlike the ad times, the parsed creation time is stored as returned by
                // DateUtil.parseDateTime, without getTime().
                seller.setCreationTime(DateUtil.parseDateTime(sellerAttrsObj.get("creation_time").getAsString()));
                seller.setOwnerName(sellerAttrsObj.get("name").getAsString());
                seller.setOwnerPhone(sellerAttrsObj.get("phone").getAsString());
                // An avatar id fills both avatarId and an Image built from that id in its first
                // argument. Without it, both stay unset.
                if (sellerPrefsObj.has("avatarImageId")) {
                    String avatarId = sellerPrefsObj.get("avatarImageId").getAsString();
                    seller.setAvatarId(avatarId);
                    seller.setAvatar(new Image(avatarId, null, null));
                }
                seller.setAccountType(sellerPrefsObj.get("type").getAsJsonObject().get("id").getAsString());

                //Parsing buyer info
                AccountInfo buyer = new AccountInfo();
                JsonObject buyerObj = sellerParent.getAsJsonObject("buyer");
                JsonObject buyerAttrsObj = buyerObj.get("attributes").getAsJsonObject();
                JsonObject buyerPrefsObj = buyerAttrsObj.get("preferences").getAsJsonObject();

                buyer.setId(buyerObj.get("id").getAsString());
                buyer.setNumericId(buyerAttrsObj.get("numeric_id").getAsInt());
                buyer.setStatus(buyerAttrsObj.get("status").getAsString());
                buyer.setCreationTime(DateUtil.parseDateTime(buyerAttrsObj.get("creation_time").getAsString()));
                buyer.setOwnerName(buyerAttrsObj.get("name").getAsString());
                buyer.setOwnerPhone(buyerAttrsObj.get("phone").getAsString());
                if (buyerPrefsObj.has("avatarImageId")) {
                    String avatarId = buyerPrefsObj.get("avatarImageId").getAsString();
                    buyer.setAvatarId(avatarId);
                    buyer.setAvatar(new Image(avatarId, null, null));
                }
                buyer.setAccountType(buyerPrefsObj.get("type").getAsJsonObject().get("id").getAsString());

                //Now create conversation object

                Conversation conversation = new Conversation(room, message, ad, seller, buyer);
                // Conversations keep the order of the source array.
                conversationList.add(conversation);
            }
        }
        // Null when the array is empty.
        return conversationList;
    }
}
