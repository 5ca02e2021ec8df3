/*
 * Contract for loading categories through one listener: by id, the full list, or from data the
 * caller already holds.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.model.Category;
import com.evrovex.domain.listener.LoadCategoriesListener;

import java.util.List;

public interface LoadCategoriesInteractor extends BaseInteractor {

    /**
     * Results arrive as a list even for a single category.
     */
    void loadCategory(LoadCategoriesListener listener, int categoryId);

    void loadCategories(LoadCategoriesListener listener);

    void detachListener();

    void loadCategoryList(List<Category> mainCategories, LoadCategoriesListener listener);

    void loadSingleCategory(Category category, LoadCategoriesListener listener);
}
