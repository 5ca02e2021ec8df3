/*
 * Validates a min and max price from the view and turns them into a JSON filter string shaped as
 * [{"price":{"min":..,"max":..}}]. On attach it parses the incoming filter JSON and prefills both
 * fields from the first non-empty price object. applyFilter clears old errors, checks the fields
 * through the NumericValidator and hands the built filter to the view, while resetFilter empties
 * the fields and returns a filter with an empty price object. The view must be attached before any
 * of these run, since each uses it directly.
 */
package com.evrovex.ui.searchfilter.common;

import com.evrovex.api.model.Category;
import com.evrovex.ui.mvp.BasePresenter;
import com.evrovex.util.validator.NumericValidator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.util.StringUtils;

public class CommonSearchFilterPresenter extends BasePresenter<CommonSearchFilterView> {
  private Category category;
  private String searchFilter;
  private NumericValidator<Integer> validator;
  /**
   * Last accepted bounds, set together or cleared together; a later apply that fails validation
   * leaves them as they were.
   */
  private Integer minPrice;
  private Integer maxPrice;

  public CommonSearchFilterPresenter(Category category,
      String filter, NumericValidator<Integer> validator) {
    this.category = category;
    this.searchFilter = filter;
    this.validator = validator;
  }

  @Override public void attachView(CommonSearchFilterView view) {
    super.attachView(view);

    // Restore the price range from the first non-empty "price" entry of the current filter
    if (StringUtils.isNotEmpty(searchFilter)) {
      String filter = searchFilter;
      // Assumes the filter parses to a JSON array of objects; other shapes make Gson's getAs calls
      // throw.
      JsonArray filterOptionsArray =
          new Gson().fromJson(filter, JsonElement.class).getAsJsonArray();
      for (int position = 0; position < filterOptionsArray.size(); position++) {
        if (filterOptionsArray.get(position).getAsJsonObject().has("price")
            && filterOptionsArray.get(position).getAsJsonObject().get("price").getAsJsonObject()
              .entrySet().size() > 0) {
          JsonObject price = filterOptionsArray.get(position)
              .getAsJsonObject()
              .get("price")
              .getAsJsonObject();
          Integer minPrice = price.has("min") ? price.get("min").getAsInt() : null;
          Integer maxPrice = price.has("max") ? price.get("max").getAsInt() : null;

          // Fields are filled only when both bounds exist, yet a one-sided price object still ends
          // the loop, so later entries are never examined.
          if (minPrice != null && maxPrice != null) {
            this.view.setMinPrice(String.valueOf(minPrice));
            this.view.setMaxPrice(String.valueOf(maxPrice));
          }

          break;
        }
      }
    }

    view.hidePriceHints();
  }

  public void applyFilter() {
    boolean valid = true;
    view.clearErrors();

    // Validation only runs when at least one price field is filled in
    if (validator.isNotEmpty(view.getMinPrice()) || validator.isNotEmpty(view.getMaxPrice())) {
      // Checks stop at the first failure, in this order: min empty, min invalid, max empty, max
      // invalid, range. parseInt is reached only after isNumeric passed for both.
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
        view.showPriceRangeError();
        valid = false;
      } else {
        minPrice = Integer.parseInt(view.getMinPrice());
        maxPrice = Integer.parseInt(view.getMaxPrice());
      }
    } else {
      minPrice = null;
      maxPrice = null;
    }

    // With both fields empty nothing is checked and the stored prices are cleared, so no price
    // range is sent.
    if (valid) {
      view.onFilterApplied(buildPriceFilter(minPrice, maxPrice));
    }
  }

  private static String buildPriceFilter(Integer minPrice, Integer maxPrice) {
    JsonArray filterDataStringArray = new JsonArray();
    JsonObject filterDataObject = new JsonObject();
    JsonObject priceDataObject = new JsonObject();
    // With either bound null the price object stays empty, giving [{"price":{}}], which attachView
    // skips because it has no entries.
    if (minPrice != null && maxPrice != null) {
      priceDataObject.addProperty("min", minPrice);
      priceDataObject.addProperty("max", maxPrice);
    }
    filterDataObject.add("price", priceDataObject);
    filterDataStringArray.add(filterDataObject);

    return filterDataStringArray.toString();
  }

  public void resetFilter() {
    minPrice = null;
    maxPrice = null;
    view.clearPrices();
    view.returnFilter(buildPriceFilter(null, null));
  }
}
