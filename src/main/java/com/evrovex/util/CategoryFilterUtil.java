package com.evrovex.util;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pulls attribute values out of a JSON filter string and adds the given suffix to each.
 */
public class CategoryFilterUtil {

    @SafeVarargs
    public static List<String> extractValues(String filter, AbstractMap.SimpleEntry<String, String>... attrs) {
        List<String> extractedValues = new ArrayList<>();
        if (!TextUtils.isEmpty(filter)) {
            try {
                JsonObject obj = new JsonParser().parse(filter).getAsJsonObject();
                for (Map.Entry attr : attrs) {
                    // A top-level match wins; otherwise every nested object with the key adds a
                    // value, so one key can add several.
                    if (obj.has((String) attr.getKey())) {
                        extractedValues.add(appendSuffix(obj.get((String) attr.getKey()).getAsString(), (String) attr.getValue()));
                    }
                    else {
                        // look one level deeper, inside nested objects
                        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                            if (entry.getValue() instanceof JsonObject) {
                                JsonObject jsonObject = entry.getValue().getAsJsonObject();
                                if (jsonObject.has((String) attr.getKey())) {
                                    extractedValues.add(appendSuffix(jsonObject.get((String) attr.getKey()).getAsString(), (String) attr.getValue()));

                                }
                            }
                        }
                    }
                }
            } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
                // Malformed JSON, or JSON that is not an object, fails before the loop, so the list
                // comes back empty. A matched value that is not text (null, an object or an array)
                // ends the list there.
                e.printStackTrace();
            }
        }
        return extractedValues;
    }

    private static String appendSuffix(String prefix, String suffix) {
        // ("120", "sqft") gives "120 sqft"; a null or empty suffix gives "120".
        return prefix + (TextUtils.isEmpty(suffix) ? "" : " " + suffix);
    }
}
