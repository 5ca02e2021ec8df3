/*
 * onCategoriesLoading has an empty default, so implementers need only handle the loaded list and
 * the error.
 */
package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Category;
import java.util.List;

/**
 * Hears the loading of categories.
 */
public interface LoadCategoriesListener {

    default void onCategoriesLoading() {
    }

    void onCategoriesLoaded(List<Category> categories);

    void onCategoriesError(ErrorResponse error);
}
