/*
 * Builds the cc chooser's result as a JSON object keyed by the slug. It holds the first checked
 * option's position, id and min/max range, or is an empty object when nothing is checked.
 */
package com.evrovex.ui.searchfilter.bike;

import com.evrovex.api.model.Filter;
import com.evrovex.ui.common.view.FilterOptionChooserView;
import com.google.gson.JsonObject;

import java.util.List;

public class CcOptionChooserResultPublisher extends FilterOptionChooserView.FilterOptionChooserResultPublisher {

    @Override
    protected final String buildResult(String slug, List<Filter.SelectionOption> selectionOptions) {
        JsonObject resultObject = new JsonObject();
        JsonObject ccObject = new JsonObject();
        for (int i = 0; i < selectionOptions.size(); i++) {
            if (selectionOptions.get(i).isChecked()) {
                ccObject.addProperty("selection", i);
                ccObject.addProperty("cc_id", selectionOptions.get(i).getId());
                ccObject.addProperty("min", selectionOptions.get(i).getMin());
                ccObject.addProperty("max", selectionOptions.get(i).getMax());
                // The break keeps a single choice even if several options are checked. The
                // presenter's restore reads back only "selection".
                break;
            }
        }
        resultObject.add(slug, ccObject);
        return resultObject.toString();
    }

}
