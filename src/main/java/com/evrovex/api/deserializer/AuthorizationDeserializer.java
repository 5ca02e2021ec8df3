/*
 * Gson deserializer that builds an Authorization from the login and account-creation replies.
 */
package com.evrovex.api.deserializer;

import com.evrovex.api.model.Authorization;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads the tokens from "data.attributes": access_token and refresh_token, both required.
 */
public class AuthorizationDeserializer implements JsonDeserializer<Authorization> {

    @Override
    public final Authorization deserialize(JsonElement root, Type type, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject returns null for an absent key. A missing "data" therefore ends in a
        // NullPointerException at the next call, not in a JsonParseException.
        JsonObject attrs = root.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("attributes");
        // An absent token key also throws here. For example,
        // {"data":{"attributes":{"access_token":"a","refresh_token":"r"}}} gives
        // Authorization("a", "r").
        return new Authorization(attrs.get("access_token").getAsString(), attrs.get("refresh_token").getAsString());
    }
}
