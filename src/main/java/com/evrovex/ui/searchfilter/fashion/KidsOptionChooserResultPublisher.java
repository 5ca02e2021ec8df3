/*
 * Turns the kids chooser's options into a JSON string keyed by the chooser slug, holding gender_id
 * 3 and one entry per checked option; the presenter stores it as the third element of the saved
 * filter.
 */
package com.evrovex.ui.searchfilter.fashion;

import com.evrovex.api.model.Filter.SelectionOption;
import com.evrovex.ui.common.view.FilterOptionChooserView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class KidsOptionChooserResultPublisher extends FilterOptionChooserView.FilterOptionChooserResultPublisher {
    @Override
    protected final String buildResult(String slug, List<SelectionOption> optionList) {
        JsonObject root = new JsonObject();

        JsonObject kids = new JsonObject();
        kids.addProperty("gender_id", 3);

        JsonArray options = new JsonArray();
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).isChecked()) {
                JsonObject option = new JsonObject();
                // selection is the option's list position, which restoreSelections uses to check
                // it again; example: options 0 and 2 checked give two entries, with selection 0
                // and 2.
                option.addProperty("selection", i);
                option.addProperty("kids_option_id", optionList.get(i).getId());
                options.add(option);
            }
        }
        kids.add("options", options);

        root.add(slug, kids);
        return root.toString();
    }
}
