package com.evrovex.api.deserializer;

import com.evrovex.api.model.CreatedAd;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CreatedAdDeserializer implements JsonDeserializer<CreatedAd> {

    /**
     * Reads only "data.attributes.status" and ignores the rest of the response. A missing status
     * throws.
     */
    @Override
    public final CreatedAd deserialize(JsonElement root, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jo = root.getAsJsonObject();
        JsonObject data = jo.getAsJsonObject("data");
        JsonObject attrs = data.get("attributes").getAsJsonObject();
        return new CreatedAd(attrs.get("status").getAsString());
    }
}
