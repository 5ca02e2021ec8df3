/*
 * Gson deserializer that turns a push payload into one of three push kinds. It first reads the
 * fields every kind shares, then branches on "type". The branch decides which further fields must
 * be present, and any of them that is absent makes parsing throw.
 */
package com.evrovex.api.deserializer;

import com.evrovex.api.model.push.AdNotificationPush;
import com.evrovex.api.model.push.GenericPush;
import com.evrovex.api.model.push.MessagePush;
import com.evrovex.util.NotificationsUtil;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * "type" picks the push kind: "message" gives a MessagePush (content, badge, sequence), "ad" an
 * AdNotificationPush (notificationType, adUrl, adImageUrl, adId and accountId when given), anything
 * else a GenericPush. id, title and message are read for every kind.
 */
public class PushDeserializer implements JsonDeserializer<GenericPush> {

    @Override
    public final GenericPush deserialize(JsonElement root, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jo = root.getAsJsonObject();
        // A missing type becomes the empty string, which matches no branch and so yields a
        // GenericPush.
        String pushType = jo.has("type") ? jo.get("type").getAsString() : "";
        // id, title and message are read before any branch. If one of them is absent, get returns
        // null and this step throws, whatever the type.
        String id = jo.get("id").getAsString();
        String title = jo.get("title").getAsString();
        String message = jo.get("message").getAsString();

        if ("message".equals(pushType)) {
            // content, badge and sequence are required here, and badge and sequence must be
            // numeric.
            return new MessagePush(id, title, message, jo.get("content").getAsString(),
                    jo.get("badge").getAsInt(), jo.get("sequence").getAsInt());
        } else if ("ad".equals(pushType)) {
            // NotificationsUtil turns the notificationType text into the app's notification type.
            // adUrl and adImageUrl are required.
            AdNotificationPush push = new AdNotificationPush(id, NotificationsUtil.parseNotificationType(jo.get("notificationType").getAsString()),
                    title, message, jo.get("adUrl").getAsString(), jo.get("adImageUrl").getAsString());
            // adId and accountId are optional and stay null when absent.
            push.adId = jo.has("adId") ? jo.get("adId").getAsString() : null;
            push.accountId = jo.has("accountId") ? jo.get("accountId").getAsString() : null;
            return push;
        }
        return new GenericPush(id, title, message);
    }
}
