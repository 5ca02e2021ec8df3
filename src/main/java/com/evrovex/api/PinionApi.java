/*
 * Retrofit reads of all categories, one category by id, and the business categories.
 */
package com.evrovex.api;

import com.evrovex.api.model.Category;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PinionApi {

    @GET("categories")
    Call<List<Category>> getCategories();

    @GET("categories/{categoryId}")
    Call<Category> getCategory(@Path("categoryId") int categoryId);

    /**
     * The business flag is fixed inside the relative URL, so this call takes no parameter.
     */
    @GET("categories?business=true")
    Call<List<Category>> getBusinessCategories();
}
