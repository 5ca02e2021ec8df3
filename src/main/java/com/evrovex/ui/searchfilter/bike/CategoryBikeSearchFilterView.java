/*
 * Adds to the common filter view what the presenter needs for the three choosers: setters for
 * their option lists and getters for each chooser's JSON result string, which the presenter
 * combines into the final filter.
 */
package com.evrovex.ui.searchfilter.bike;

import com.evrovex.api.model.Filter;
import com.evrovex.ui.searchfilter.common.CommonSearchFilterView;

import java.util.List;

public interface CategoryBikeSearchFilterView extends CommonSearchFilterView {

    void setBrandOptions(List<Filter.SelectionOption> brands);

    void setCcOptions(List<Filter.SelectionOption> ccs);

    void setMileageOptions(List<Filter.SelectionOption> mileages);

    String getBrandResult();

    String getCcResult();

    String getMileageResult();

}
