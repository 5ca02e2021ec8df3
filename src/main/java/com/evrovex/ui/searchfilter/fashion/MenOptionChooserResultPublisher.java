/*
 * Turns the men chooser's options into a JSON string keyed by the chooser slug, holding gender_id
 * 2 and one entry per checked option; the presenter stores it as the second element of the saved
 * filter.
 */
package com.evrovex.ui.searchfilter.fashion;

import com.evrovex.api.model.Filter.SelectionOption;
import com.evrovex.ui.common.view.FilterOptionChooserView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class MenOptionChooserResultPublisher extends FilterOptionChooserView.FilterOptionChooserResultPublisher {
    @Override
    protected final String buildResult(String slug, List<SelectionOption> optionList) {
        JsonObject root = new JsonObject();

        JsonObject men = new JsonObject();
        men.addProperty("gender_id", 2);

        JsonArray options = new JsonArray();
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).isChecked()) {
                JsonObject option = new JsonObject();
                // selection is the option's list position, read back by restoreSelections, and
                // men_option_id is the option's id; checking options 1 and 4 gives entries with
                // selection 1 and 4.
                option.addProperty("selection", i);
                option.addProperty("men_option_id", optionList.get(i).getId());
                options.add(option);
            }
        }
        men.add("options", options);

        root.add(slug, men);
        return root.toString();
    }
}
