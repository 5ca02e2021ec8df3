/*
 * Builds the mileage chooser's result as a JSON object keyed by the slug. It holds the first
 * checked option's position and min/max range, with no id, or is an empty object when none is
 * checked. On restore, the presenter treats an empty object as no choice.
 */
package com.evrovex.ui.searchfilter.bike;

import com.evrovex.api.model.Filter;
import com.evrovex.ui.common.view.FilterOptionChooserView;
import com.google.gson.JsonObject;

import java.util.List;

public class MileageOptionChooserResultPublisher extends FilterOptionChooserView.FilterOptionChooserResultPublisher {

    @Override
    protected final String buildResult(String slug, List<Filter.SelectionOption> selectionOptions) {
        JsonObject resultObject = new JsonObject();
        JsonObject mileageObject = new JsonObject();
        for (int i = 0; i < selectionOptions.size(); i++) {
            if (selectionOptions.get(i).isChecked()) {
                mileageObject.addProperty("selection", i);
                mileageObject.addProperty("min", selectionOptions.get(i).getMin());
                mileageObject.addProperty("max", selectionOptions.get(i).getMax());
                // The break keeps one choice even if more options are checked.
                break;
            }
        }
        resultObject.add(slug, mileageObject);
        return resultObject.toString();
    }

}
