/*
 * Holds the fashion filter's selection logic: it restores saved choices into the three choosers,
 * keeps only one chooser active at a time, validates the price range, and turns the current
 * choices into a JSON array string for the host. restoreSelections reads the saved state and every
 * publish rewrites it, so a later restore reads the latest filter. Women and men options are the
 * category's own filter lists at indexes 1 and 2 and are changed in place. Kids options use a
 * local list holding one All Items entry.
 */
package com.evrovex.ui.searchfilter.fashion;

import com.evrovex.api.model.Category;
import com.evrovex.api.model.Filter.SelectionOption;
import com.evrovex.ui.mvp.BasePresenter;
import com.evrovex.util.validator.NumericValidator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.util.StringUtils;

public class CategoryFashionSearchFilterPresenter extends BasePresenter<com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterView> { 
    private Category category;
    /**
     * JSON array string with one element per chooser and a final price object; empty or null means
     * there is nothing to restore.
     */
    private String savedState;
    private NumericValidator<Integer> validator;
    /**
     * Kids choices come from this local list, not from the category, so it has just one option, at
     * index 0.
     */
    private List<SelectionOption> selectionOptions = new ArrayList<>();
    private SelectionOption allItemsOption = new SelectionOption();

    public CategoryFashionSearchFilterPresenter(Category category, String filterSavedState, NumericValidator<Integer> numericValidator) {
        this.category = category;
        this.savedState = filterSavedState;
        this.validator = numericValidator;
        allItemsOption.setTitle("All Items");
        selectionOptions.add(allItemsOption);
    }

    // Saved state is an array: women, men and kids selections, then the price range
    final void restoreSelections() {
        view.hidePriceHints();
        if (StringUtils.isNotEmpty(savedState)) {
            JsonArray json = new Gson()
                    .fromJson(savedState, JsonElement.class)
                    .getAsJsonArray();

            // Looks up json[0][womenSlug].options; a missing slug key fails, so the saved string
            // must match the chooser slugs the fragment set.
            JsonArray womenSelections = json.get(0)
                    .getAsJsonObject()
                    .get(view.getWomenSlug())
                    .getAsJsonObject()
                    .get("options")
                    .getAsJsonArray();

            List<SelectionOption> womenOptions = category.getFilters().get(1)
                    .getSearchField().getSelectionOptions();

            for (int i = 0; i < womenSelections.size(); i++) {
                // Each selection is a list index written by the publisher; it checks the shared
                // category option object itself, and an index past the end of the list throws.
                womenOptions.get(womenSelections.get(i).getAsJsonObject().get("selection").getAsInt())
                        .setChecked(true);
            }

            view.showWomenOptions(womenOptions);

            JsonArray menSelections = json.get(1)
                    .getAsJsonObject()
                    .get(view.getMenSlug())
                    .getAsJsonObject()
                    .get("options")
                    .getAsJsonArray();

            List<SelectionOption> menOptions = category.getFilters().get(2)
                    .getSearchField().getSelectionOptions();

            for (int i = 0; i < menSelections.size(); i++) {
                menOptions.get(menSelections.get(i).getAsJsonObject().get("selection").getAsInt())
                        .setChecked(true);
            }
            view.showMenOptions(menOptions);

            JsonArray kidsSelection = json.get(2)
                    .getAsJsonObject()
                    .get(view.getKidsSlug())
                    .getAsJsonObject()
                    .get("options")
                    .getAsJsonArray();

            // The kids list has only index 0, so any other saved selection throws here.
            for (int i = 0; i < kidsSelection.size(); i++) {
                selectionOptions.get(kidsSelection.get(i).getAsJsonObject().get("selection").getAsInt())
                        .setChecked(true);
            }
            view.showKidsOptions(selectionOptions);

            JsonObject priceJson = json.get(3).getAsJsonObject().get("price").getAsJsonObject();
            // A price object without both bounds means no range was saved, and both fields are
            // left as they are.
            if (priceJson.has("min") && priceJson.has("max")) {
                view.setMinPrice(String.valueOf(priceJson.get("min").getAsInt()));
                view.setMaxPrice(String.valueOf(priceJson.get("max").getAsInt()));
            }
        } else {
            showDefaultOptions();
        }
    }

    private void showDefaultOptions() {
        view.showWomenOptions(category.getFilters().get(1).getSearchField().getSelectionOptions());
        view.showMenOptions(category.getFilters().get(2).getSearchField().getSelectionOptions());
        view.showKidsOptions(selectionOptions);
    }

    // Choosing in one chooser clears the selections of the other two
    public final void onChooserChanged(String slug) {
        // Example: a change from the women chooser unchecks every men and kids option and
        // redisplays both; a slug that matches no chooser changes nothing.
        if (slug.contentEquals(view.getWomenSlug())) {
            uncheckAll(category.getFilters().get(2).getSearchField().getSelectionOptions());
            uncheckAll(selectionOptions);
            view.showMenOptions(category.getFilters().get(2).getSearchField().getSelectionOptions());
            view.showKidsOptions(selectionOptions);
        } else if (slug.contentEquals(view.getMenSlug())) {
            uncheckAll(category.getFilters().get(1).getSearchField().getSelectionOptions());
            uncheckAll(selectionOptions);
            view.showWomenOptions(category.getFilters().get(1).getSearchField().getSelectionOptions());
            view.showKidsOptions(selectionOptions);
        } else if (slug.contentEquals(view.getKidsSlug())) {
            uncheckAll(category.getFilters().get(1).getSearchField().getSelectionOptions());
            uncheckAll(category.getFilters().get(2).getSearchField().getSelectionOptions());
            view.showWomenOptions(category.getFilters().get(1).getSearchField().getSelectionOptions());
            view.showMenOptions(category.getFilters().get(2).getSearchField().getSelectionOptions());
        }
    }

    public final void applyFilter() {
        view.clearErrors();
        // Validation runs only when either price has text, and it stops at the first failure in
        // this order: min empty, min invalid, max empty, max invalid, range. Example: an empty min
        // with a max of 300 shows only the min empty error and publishes nothing.
        if (validator.isNotEmpty(view.getMinPrice()) || validator.isNotEmpty(view.getMaxPrice())) {
            boolean valid = true;
            if (!validator.isNotEmpty(view.getMinPrice())) {
                view.showMinPriceEmptyError();
                valid = false;
            } else if (!validator.isNumeric(view.getMinPrice())) {
                view.showMinPriceInvalidError();
                valid = false;
            } else if (!validator.isNotEmpty(view.getMaxPrice())) {
                view.showMaxPriceEmptyError();
                valid = false;
            } else if (!validator.isNumeric(view.getMaxPrice())) {
                view.showMaxPriceInvalidError();
                valid = false;
            } else if (!validator.isLessThan(Integer.parseInt(view.getMinPrice()),
                    Integer.parseInt(view.getMaxPrice()))) {
                // Reached only after both prices passed isNumeric; a failed isLessThan(min, max)
                // shows the range error instead of publishing.
                view.showPriceRangeError();
                valid = false;
            }

            if (valid) {
                publishFilter(true);
            }
        } else {
            // With both prices empty the filter is published without a price range.
            publishFilter(true);
        }
    }

    /**
     * Example: with prices 100 and 300 the result is [{womenSlug:{gender_id:1,options:[...]}},
     * {menSlug:{...}}, {kidsSlug:{...}}, {price:{min:100,max:300}}], the array order that
     * restoreSelections reads back.
     */
    private void publishFilter(boolean show_products) {
        JsonArray json = new JsonArray();
        json.add(new JsonParser().parse(view.getWomenResult()));
        json.add(new JsonParser().parse(view.getMenResult()));
        json.add(new JsonParser().parse(view.getKidsResult()));

        String minPrice = view.getMinPrice();
        String maxPrice = view.getMaxPrice();

        JsonObject root = new JsonObject();
        JsonObject priceObj = new JsonObject();

        // Only a pair of non-empty prices is stored; otherwise price is an empty object, which
        // restoreSelections skips.
        if (StringUtils.isNotEmpty(minPrice) && StringUtils.isNotEmpty(maxPrice)) {
            priceObj.addProperty("min", Integer.parseInt(minPrice));
            priceObj.addProperty("max", Integer.parseInt(maxPrice));
        }

        root.add("price", priceObj);
        json.add(new JsonParser().parse(root.toString()));
        // Kept as the saved state, so a later restoreSelections on this presenter restores what
        // was just published.
        savedState = json.toString();
        // Applying the filter shows products; a reset only returns the new filter to the host.
        if (show_products) {
            view.onFilterApplied(savedState);
        } else {
            view.returnFilter(savedState);
        }
    }

    /**
     * Clears the prices and every chooser, shows the default lists and publishes without showing
     * products, so the host receives the empty filter.
     */
    public final void resetFilter() {
        view.clearPrices();
        uncheckAll(category.getFilters().get(1).getSearchField().getSelectionOptions());
        uncheckAll(category.getFilters().get(2).getSearchField().getSelectionOptions());
        uncheckAll(selectionOptions);
        showDefaultOptions();
        publishFilter(false);
    }

    /**
     * Changes the option objects in place, which also changes the category's own filter lists.
     */
    private static void uncheckAll(List<SelectionOption> options) {
        for (SelectionOption option : options) {
            option.setChecked(false);
        }
    }
}
