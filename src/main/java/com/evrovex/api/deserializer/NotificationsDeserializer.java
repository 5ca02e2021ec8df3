/*
 * Converts a "data" array of notification resources into Notification objects. nid, creation time
 * and mark are read from each resource, display fields from its "attributes", and the ad id from
 * relationships.ad.data.ad_id. Every member is required. Unlike the other list parsers here, an
 * empty array gives an empty list rather than null.
 */
package com.evrovex.api.deserializer;

import com.evrovex.api.model.Image;
import com.evrovex.api.model.Notification;
import com.evrovex.util.NotificationsUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NotificationsDeserializer implements JsonDeserializer<List<Notification>> {

    @Override
    public final List<Notification> deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {

        JsonObject root = element.getAsJsonObject();
        JsonArray dataArray = root.getAsJsonArray("data");
        List<Notification> notifications = new ArrayList<Notification>();

        if (dataArray.size() > 0) {

            for (JsonElement notificationJson : dataArray) {
                // root is reused for each entry, so after the loop starts it no longer refers to
                // the whole response.
                root = notificationJson.getAsJsonObject();
                JsonObject jobject = root.get("relationships").getAsJsonObject();
                JsonObject jAttributes = root.get("attributes").getAsJsonObject();

                String nid = root.get("nid").getAsString();
                String notificationTitle = jAttributes.get("title").getAsString();
                // The raw type string is converted by NotificationsUtil.parseNotificationType. The
                // thumb string is passed as the first Image argument, the slot the other parsers
                // use for image ids.
                Notification.NotificationType notificationTypeInInteger = NotificationsUtil.parseNotificationType(jAttributes.get("notificationType").getAsString());
                // creation_time is kept as a raw long and mark as an int, both read from the
                // resource rather than from attributes.
                long creationTime = root.get("creation_time").getAsLong();
                Image thumb = new Image(jAttributes.get("thumb").getAsString(), null, null);
                int mark = root.get("mark").getAsInt();
                String adId = jobject.get("ad").getAsJsonObject().get("data").getAsJsonObject().get("ad_id").getAsString();
                String url = jAttributes.get("url").getAsString();
                String message = jAttributes.get("message").getAsString();

                Notification notification = new Notification(nid, notificationTitle, notificationTypeInInteger,
                        creationTime, thumb, mark, adId, url, message);

                notifications.add(notification);
            }
        }

        // Notifications keep the order of the source array.
        return notifications;
    }
}
