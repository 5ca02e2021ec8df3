/*
 * Turns the brand chooser's checked options into a JSON string. The string is one object keyed by
 * the chooser's slug, and its value is an array with one entry per checked option, holding that
 * option's list position and id.
 */
package com.evrovex.ui.searchfilter.bike;

import com.evrovex.api.model.Filter;
import com.evrovex.ui.common.view.FilterOptionChooserView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BrandOptionChooserResultPublisher extends FilterOptionChooserView.FilterOptionChooserResultPublisher {

    @Override
    protected final String buildResult(String slug, List<Filter.SelectionOption> selectionOptions) {
        JsonObject resultObject = new JsonObject();
        JsonArray brandArray = new JsonArray();
        // Every option is scanned, so all checked brands are kept in list order, and the array is
        // empty when none is checked. For example, checks at positions 1 and 3 give two entries,
        // with "selection" 1 and then 3.
        for (int i = 0; i < selectionOptions.size(); i++) {
            if (selectionOptions.get(i).isChecked()) {
                JsonObject brandObject = new JsonObject();
                brandObject.addProperty("selection", i);
                brandObject.addProperty("brand_id", selectionOptions.get(i).getId());
                brandArray.add(brandObject);
            }
        }
        resultObject.add(slug, brandArray);
        return resultObject.toString();
    }

}
