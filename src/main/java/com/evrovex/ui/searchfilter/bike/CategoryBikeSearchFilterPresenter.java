/*
 * Drives the bike filter screen. It restores saved choices and prices from a filter JSON string,
 * validates prices on apply, and builds a four-element JSON array from the view's three chooser
 * results plus a price object. restoreFilters reads the same array layout that publishResult
 * writes, and filterJson holds the latest one. Checked flags are set and cleared directly on the
 * option lists returned by the category's filters, and those lists are then passed to the view.
 */
package com.evrovex.ui.searchfilter.bike;

import com.evrovex.api.model.Category;
import com.evrovex.api.model.Filter;
import com.evrovex.ui.mvp.BasePresenter;
import com.evrovex.util.validator.NumericValidator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.jivesoftware.smack.util.StringUtils;

public class CategoryBikeSearchFilterPresenter extends BasePresenter<CategoryBikeSearchFilterView> {

    private Category category;
    /**
     * Starts as the saved filter, which may be empty, and is replaced each time a result is
     * published.
     */
    private String filterJson;
    private NumericValidator<Integer> validator;

    public CategoryBikeSearchFilterPresenter(Category category, String filterJson, NumericValidator<Integer> validator) {
        this.category = category;
        this.filterJson = filterJson;
        this.validator = validator;
    }

    public final void restoreFilters() {
        view.hidePriceHints();

        // Expected layout:
        // [{"brand":[{"selection":i,...}]},{"cc":{...}},{"mileage":{...}},{"price":{"min":a,"max":b}}].
        // Elements are read by position, so changing the publish order would break restore.
        if (StringUtils.isNotEmpty(filterJson)) {
            String filterJson = this.filterJson;
            JsonArray ar = new Gson().fromJson(filterJson, JsonElement.class).getAsJsonArray();

            JsonArray brandArray = ar.get(0).getAsJsonObject().get("brand").getAsJsonArray();
            List<Filter.SelectionOption> brands = category.getFilters().get(0).getSearchField().getSelectionOptions();
            for (int i = 0; i < brandArray.size(); i++) {
                int selection = brandArray.get(i).getAsJsonObject().get("selection").getAsInt();
                // Restore uses only each entry's list position, not its id, so the options list
                // must keep the order it had when saved. For example, selection 2 checks the third
                // brand.
                brands.get(selection).setChecked(true);
            }
            view.setBrandOptions(brands);

            JsonObject ccObject = ar.get(1).getAsJsonObject().get("cc").getAsJsonObject();
            List<Filter.SelectionOption> ccs = category.getFilters().get(1).getSearchField().getSelectionOptions();
            // An empty cc object means nothing was chosen, so no option gets checked.
            if (ccObject.entrySet().size() > 0) {
                int ccSelection = ccObject.get("selection").getAsInt();
                ccs.get(ccSelection).setChecked(true);
            }
            view.setCcOptions(ccs);

            JsonObject mileageObject = ar.get(2).getAsJsonObject().get("mileage").getAsJsonObject();
            List<Filter.SelectionOption> mileages = category.getFilters().get(2).getSearchField().getSelectionOptions();
            if (mileageObject.entrySet().size() > 0) {
                int mileageSelection = mileageObject.get("selection").getAsInt();
                mileages.get(mileageSelection).setChecked(true);
            }
            view.setMileageOptions(mileages);

            JsonObject priceObject = ar.get(3).getAsJsonObject().get("price").getAsJsonObject();
            // The fields are filled only when both min and max are present.
            if (priceObject.has("min") && priceObject.has("max")) {
                view.setMinPrice(String.valueOf(priceObject.get("min").getAsInt()));
                view.setMaxPrice(String.valueOf(priceObject.get("max").getAsInt()));
            }
        } else {
            populateDefaultOptions();
        }
    }

    /**
     * Passes the category's option lists as they are, with whatever checked flags they currently
     * hold.
     */
    private void populateDefaultOptions() {
        view.setBrandOptions(category.getFilters().get(0).getSearchField().getSelectionOptions());
        view.setCcOptions(category.getFilters().get(1).getSearchField().getSelectionOptions());
        view.setMileageOptions(category.getFilters().get(2).getSearchField().getSelectionOptions());
    }

    public final void applyFilter() {
        view.clearErrors();
        boolean isValid = true;
        // Both fields empty means there is no price filter, which is valid. Otherwise the checks
        // run in order and stop at the first failure, so at most one error is shown.
        if (!validator.isNotEmpty(view.getMinPrice()) && !validator.isNotEmpty(view.getMaxPrice())) {
            // Both are empty. Its valid
            isValid = true;
        } else {
            if (!validator.isNotEmpty(view.getMinPrice())) {
                isValid = false;
                view.showMinPriceEmptyError();
            } else if (!validator.isNumeric(view.getMinPrice())){
                isValid= false;
                view.showMinPriceInvalidError();
            } else if (!validator.isNotEmpty(view.getMaxPrice())) {
                isValid = false;
                view.showMaxPriceEmptyError();
            } else if (!validator.isNumeric(view.getMaxPrice())){
                isValid = false;
                view.showMaxPriceInvalidError();
            } else if (!validator.isLessThan(
                    Integer.parseInt(view.getMinPrice()),
                    Integer.parseInt(view.getMaxPrice()))) {
                // Reached only when both prices parse as integers; for example, min 5000 and max
                // 3000 fails whenever isLessThan(5000, 3000) is false.
                isValid = false;
                view.showPriceRangeError();
            }
        }

        // On invalid input nothing is published and filterJson keeps its previous value.
        if (isValid) {
            publishResult(true);
        }
    }

    /**
     * When forward is true (the apply path), the result goes through onFilterApplied; when false
     * (the reset path), it goes through returnFilter.
     */
    private void publishResult(boolean forward) {
        JsonArray finalResult = new JsonArray();
        // Each chooser result is a one-key JSON object string. Parsing it back into an element
        // makes the array hold nested objects rather than quoted strings.
        finalResult.add(new JsonParser().parse(view.getBrandResult()));
        finalResult.add(new JsonParser().parse(view.getCcResult()));
        finalResult.add(new JsonParser().parse(view.getMileageResult()));
        finalResult.add(new JsonParser().parse(getPriceResult(view.getMinPrice(), view.getMaxPrice())));
        filterJson = finalResult.toString();

        if (forward) {
            view.onFilterApplied(filterJson);
        } else {
            view.returnFilter(filterJson);
        }
    }

    /**
     * Yields {"price":{}} unless both strings are non-empty; for example, "100" and "900" give
     * {"price":{"min":100,"max":900}}.
     */
    private static String getPriceResult(String minPrice, String maxPrice) {
        JsonObject result = new JsonObject();
        JsonObject valueObject = new JsonObject();
        if (StringUtils.isNotEmpty(minPrice) && StringUtils.isNotEmpty(maxPrice)) {
            valueObject.addProperty("min", Integer.parseInt(minPrice));
            valueObject.addProperty("max", Integer.parseInt(maxPrice));
        }
        result.add("price", valueObject);
        return result.toString();
    }

    /**
     * Clears the prices and every checked flag, refreshes the choosers, and publishes the emptied
     * filter to the host without running price validation.
     */
    public final void resetFilters() {
        view.clearPrices();
        uncheckAll(category.getFilters().get(0).getSearchField().getSelectionOptions());
        uncheckAll(category.getFilters().get(1).getSearchField().getSelectionOptions());
        uncheckAll(category.getFilters().get(2).getSearchField().getSelectionOptions());
        populateDefaultOptions();
        publishResult(false);
    }

    private static void uncheckAll(List<Filter.SelectionOption> options) {
        for (Filter.SelectionOption option : options) {
            option.setChecked(false);
        }
    }

}
