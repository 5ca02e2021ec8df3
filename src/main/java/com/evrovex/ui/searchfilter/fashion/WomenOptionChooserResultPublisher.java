/*
 * Turns the women chooser's options into a JSON string keyed by the chooser slug, holding
 * gender_id 1 and one entry per checked option; the presenter stores it as the first element of
 * the saved filter.
 */
package com.evrovex.ui.searchfilter.fashion;

import com.evrovex.api.model.Filter.SelectionOption;
import com.evrovex.ui.common.view.FilterOptionChooserView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class WomenOptionChooserResultPublisher extends FilterOptionChooserView.FilterOptionChooserResultPublisher {

    @Override
    protected final String buildResult(String slug, List<SelectionOption> optionList) {
        JsonObject root = new JsonObject();

        JsonObject women = new JsonObject();
        women.addProperty("gender_id", 1);

        JsonArray options = new JsonArray();
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).isChecked()) {
                JsonObject option = new JsonObject();
                // selection is the option's list position, read back by restoreSelections, and
                // women_option_id is the option's id; with no option checked, options stays an
                // empty array.
                option.addProperty("selection", i);
                option.addProperty("women_option_id", optionList.get(i).getId());
                options.add(option);
            }
        }
        women.add("options", options);

        root.add(slug, women);
        return root.toString();
    }
}
