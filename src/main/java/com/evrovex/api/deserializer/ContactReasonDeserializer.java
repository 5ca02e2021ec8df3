/*
 * Maps a "data" array of resources to ContactReason objects built from the id and name under each
 * resource's "attributes". An empty array yields null rather than an empty list.
 */
package com.evrovex.api.deserializer;

import com.evrovex.api.model.ContactReason;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContactReasonDeserializer implements JsonDeserializer<List<ContactReason>> {

    @Override
    public final List<ContactReason> deserialize(JsonElement root, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jo = root.getAsJsonObject();
        JsonArray dataArray = jo.getAsJsonArray("data");
        List<ContactReason> contactReasonList = null;

        if (dataArray.size() > 0) {
            contactReasonList = new ArrayList<>();

            for (JsonElement data : dataArray) {
                JsonObject obj = data.getAsJsonObject();
                JsonObject attrs = obj.get("attributes").getAsJsonObject();
                // Here the id is read from "attributes", not from the resource's top-level "id". A
                // resource without attributes.id makes get return null so getAsInt throws.
                ContactReason contactReason = new ContactReason(
                        attrs.get("id").getAsInt(),
                        attrs.get("name").getAsString());
                contactReasonList.add(contactReason);
            }
        }

        return contactReasonList;
    }
}
