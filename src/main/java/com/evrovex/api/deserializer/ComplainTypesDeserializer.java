/*
 * Maps a "data" array of resources to ComplainType objects, taking id and "type" from each
 * resource and name from its "attributes". An empty array yields null rather than an empty list.
 */
package com.evrovex.api.deserializer;

import com.evrovex.api.model.ComplainType;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ComplainTypesDeserializer implements JsonDeserializer<List<ComplainType>> {

    @Override
    public final List<ComplainType> deserialize(JsonElement root, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jo = root.getAsJsonObject();
        JsonArray dataArray = jo.getAsJsonArray("data");
        List<ComplainType> complainTypeList = null;

        if (dataArray.size() > 0) {
            complainTypeList = new ArrayList<>();

            for (JsonElement data : dataArray) {
                JsonObject obj = data.getAsJsonObject();
                JsonObject attrs = obj.get("attributes").getAsJsonObject();
                // Arguments are passed in the order id, name, type. "type" is read from the
                // resource object itself, not from attributes, and all three keys are required.
                ComplainType complainType = new ComplainType(
                        obj.get("id").getAsInt(),
                        attrs.get("name").getAsString(),
                        obj.get("type").getAsString());
                complainTypeList.add(complainType);
            }
        }

        return complainTypeList;
    }
}
