/*
 * Serves categories to a LoadCategoriesListener from three kinds of source. loadCategory fetches
 * one category by id, loadCategories fetches the full list, and loadCategoryList and
 * loadSingleCategory deliver data the caller already has. Every path calls onCategoriesLoading
 * first and then delivers a list, so a single category arrives as a one-element list. The network
 * paths report errors and clear inProgress in their callbacks; the local paths finish
 * synchronously.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PinionApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Category;
import com.evrovex.domain.listener.LoadCategoriesListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadCategoriesInteractorImpl extends BaseInteractorImpl implements LoadCategoriesInteractor {

    private PinionApi pinionApi;
    private ErrorResponseFactory errorResponseFactory;
    private LoadCategoriesListener listener;

    public LoadCategoriesInteractorImpl(PinionApi pinionApi, ErrorResponseFactory errorResponseFactory) {
        super();
        this.pinionApi = pinionApi;
        this.errorResponseFactory = errorResponseFactory;
    }

    @Override
    public final void loadCategory(LoadCategoriesListener listener, int categoryId) {

        // The field is replaced so the callbacks notify this caller; detachListener can still
        // silence them.
        this.listener = listener;

        // Notify the listener
        if (this.listener != null) {
            this.listener.onCategoriesLoading();
        }

        this.inProgress = true;

        // The id is passed as an int with no check; an unknown id surfaces as an error status from
        // the API.
        pinionApi.getCategory(categoryId)
                .enqueue(new Callback<Category>() {
                    @Override
                    public final void onResponse(Call<Category> call, Response<Category> response) {

                        // Capture listener into a stable variable during callback execution
                        final LoadCategoriesListener l = LoadCategoriesInteractorImpl.this.listener;

                        // Check the response
                        if (response.raw().isSuccessful()) {
                            if (l != null) {
                                // The single category is wrapped so listeners handle one shape, a
                                // list, in every path.
                                List<Category> categoryList = new ArrayList<>();
                                categoryList.add(response.body());
                                l.onCategoriesLoaded(categoryList);
                            }
                        } else {
                            if (l != null) {
                                l.onCategoriesError(errorResponseFactory.createFromResponse(response));
                            }
                        }

                        // Cleared after success or error status alike.
                        inProgress = false;
                    }

                    @Override
                    public final void onFailure(Call<Category> call, Throwable t) {
                        // The Throwable is dropped and the factory builds a generic failure error.
                        if (LoadCategoriesInteractorImpl.this.listener != null) {
                            LoadCategoriesInteractorImpl.this.listener.onCategoriesError(errorResponseFactory.createFromFailure());
                        }

                        inProgress = false;
                    }
                });
    }

    /**
     * Same flow as loadCategory, except the body is already a list and goes to the listener
     * unwrapped.
     */
    @Override
    public final void loadCategories(LoadCategoriesListener listener) {
        this.listener = listener;

        // Notify the listener
        if (this.listener != null) {
            this.listener.onCategoriesLoading();
        }

        this.inProgress = true;

        // Fetches the whole category list in one request.
        pinionApi.getCategories()
                .enqueue(new Callback<List<Category>>() {
                    @Override
                    public final void onResponse(Call<List<Category>> call, Response<List<Category>> response) {

                        // Capture listener into a stable variable during callback execution
                        final LoadCategoriesListener l = LoadCategoriesInteractorImpl.this.listener;

                        // Check the response
                        if (response.raw().isSuccessful()) {
                            if (l != null) {
                                l.onCategoriesLoaded(response.body());
                            }
                        } else {
                            if (l != null) {
                                l.onCategoriesError(errorResponseFactory.createFromResponse(response));
                            }
                        }

                        // Cleared whether or not a listener was attached.
                        inProgress = false;
                    }

                    @Override
                    public final void onFailure(Call<List<Category>> call, Throwable t) {
                        if (LoadCategoriesInteractorImpl.this.listener != null) {
                            LoadCategoriesInteractorImpl.this.listener.onCategoriesError(errorResponseFactory.createFromFailure());
                        }

                        inProgress = false;
                    }
                });
    }

    @Override
    public final void detachListener() {
        // In-flight requests continue; their callbacks skip notifying but clear inProgress.
        this.listener = null;
    }

    @Override
    public final void loadCategoryList(List<Category> categoryList, LoadCategoriesListener listener) {
        // No request is made here; the supplied list is delivered on the caller's own stack.
        this.listener = listener;

        // Notify the listener
        if (this.listener != null) {
            this.listener.onCategoriesLoading();
        }

        this.inProgress = true;

        // Calls the argument directly rather than the null-checked field, so listener must be
        // non-null here.
        listener.onCategoriesLoaded(categoryList);

        // Set and cleared within one call, so inProgress is never observed true by another caller
        // on this thread.
        inProgress = false;
    }

    @Override
    public final void loadSingleCategory(Category category, LoadCategoriesListener listener) {
        // Synchronous like loadCategoryList; listener must be non-null for the delivery below.
        this.listener = listener;

        // Notify the listener
        if (this.listener != null) {
            this.listener.onCategoriesLoading();
        }

        this.inProgress = true;

        // Wraps the given category in a new one-element list; a null category becomes a list
        // holding null.
        List<Category> categoryList = new ArrayList<>();
        categoryList.add(category);

        listener.onCategoriesLoaded(categoryList);

        inProgress = false;
    }

}
