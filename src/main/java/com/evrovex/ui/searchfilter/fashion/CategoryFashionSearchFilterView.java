/*
 * Declares what the presenter needs from the fashion filter screen beyond the shared filter view:
 * showing each chooser's options and reading each chooser's slug and JSON result.
 */
package com.evrovex.ui.searchfilter.fashion;

import com.evrovex.api.model.Filter.SelectionOption;
import com.evrovex.ui.searchfilter.common.CommonSearchFilterView;

import java.util.List;

public interface CategoryFashionSearchFilterView extends CommonSearchFilterView {
    void showWomenOptions(List<SelectionOption> womenOptions);

    void showMenOptions(List<SelectionOption> menOptions);

    void showKidsOptions(List<SelectionOption> kidsOptions);

    String getWomenSlug();

    String getMenSlug();

    String getKidsSlug();

    String getWomenResult();

    String getMenResult();

    String getKidsResult();
}
