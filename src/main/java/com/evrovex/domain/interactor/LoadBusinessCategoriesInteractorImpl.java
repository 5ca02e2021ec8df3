/*
 * Loads business categories from the categories API and reports them through the shared
 * LoadCategoriesListener contract. loadCategories announces loading, sets inProgress, and on
 * completion sends the list or an error, clearing inProgress on every outcome.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PinionApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Category;
import com.evrovex.domain.listener.LoadCategoriesListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadBusinessCategoriesInteractorImpl extends BaseInteractorImpl implements LoadCategoriesInteractor {

    private PinionApi pinionApi;
    private ErrorResponseFactory errorResponseFactory;
    /**
     * Set by loadCategories and cleared by detachListener; callbacks read it when they run.
     */
    private LoadCategoriesListener listener;

    public LoadBusinessCategoriesInteractorImpl(PinionApi pinionApi, ErrorResponseFactory errorResponseFactory) {
        super();
        this.pinionApi = pinionApi;
        this.errorResponseFactory = errorResponseFactory;
    }

    @Override
    public final void loadCategory(LoadCategoriesListener listener, int categoryId) {


    }

    @Override
    public final void loadCategories(LoadCategoriesListener listener) {
        // Any earlier listener is replaced, so only the latest caller hears later results.
        this.listener = listener;

        // Notify the listener
        if (this.listener != null) {
            this.listener.onCategoriesLoading();
        }

        // Set before the request and cleared in both callbacks, so it spans the whole request.
        this.inProgress = true;

         // Uses the business-category endpoint, not the general category list.
         pinionApi.getBusinessCategories()
                .enqueue(new Callback<List<Category>>() {
                    @Override
                    public final void onResponse(Call<List<Category>> call, Response<List<Category>> response) {

                        // Capture listener into a stable variable during callback execution
                        final LoadCategoriesListener l = LoadBusinessCategoriesInteractorImpl.this.listener;

                        // Check the response
                        if (response.raw().isSuccessful()) {
                            // The list is forwarded as received, including an empty one.
                            if (l != null) {
                                l.onCategoriesLoaded(response.body());
                            }
                        } else {
                            if (l != null) {
                                // Non-2xx statuses become an error built from the full response.
                                l.onCategoriesError(errorResponseFactory.createFromResponse(response));
                            }
                        }

                        inProgress = false;
                    }

                    @Override
                    public final void onFailure(Call<List<Category>> call, Throwable t) {
                        if (LoadBusinessCategoriesInteractorImpl.this.listener != null) {
                            // A transport failure gives the generic failure error; the Throwable
                            // is not forwarded.
                            LoadBusinessCategoriesInteractorImpl.this.listener.onCategoriesError(errorResponseFactory.createFromFailure());
                        }

                        inProgress = false;
                    }
                });
    }

    @Override
    public final void detachListener() {
        // Pending results are then dropped, but inProgress is still cleared.
        this.listener = null;
    }

    @Override
    public final void loadCategoryList(List<Category> mainCategories, LoadCategoriesListener listener) {

    }

    @Override
    public final void loadSingleCategory(Category category, LoadCategoriesListener listener) {

    }
}
