package com.evrovex.domain.interactor;

import com.evrovex.api.PinionApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Category;
import com.evrovex.domain.listener.LoadCategoriesListener;

import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class LoadBusinessCategoriesInteractorImpl extends BaseInteractorImpl implements LoadCategoriesInteractor {

    private PinionApi pinionApi;
    private ErrorResponseFactory errorResponseFactory;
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
        this.listener = listener;

        // Notify the listener
        if (this.listener != null) {
            this.listener.onCategoriesLoading();
        }

        this.inProgress = true;

         pinionApi.getBusinessCategories()
                .a(new Callback<List<Category>>() {
                    @Override
                    public final void onResponse(Response<List<Category>> response) {

                        // Capture listener into a stable variable during callback execution
                        final LoadCategoriesListener l = LoadBusinessCategoriesInteractorImpl.this.listener;

                        // Check the response
                        if (response.a.b()) {
                            if (l != null) {
                                l.onCategoriesLoaded(response.b);
                            }
                        } else {
                            if (l != null) {
                                l.onCategoriesError(errorResponseFactory.create(response));
                            }
                        }

                        inProgress = false;
                    }

                    @Override
                    public final void onFailure(Throwable t) {
                        if (LoadBusinessCategoriesInteractorImpl.this.listener != null) {
                            LoadBusinessCategoriesInteractorImpl.this.listener.onCategoriesError(errorResponseFactory.createDefault());
                        }

                        inProgress = false;
                    }
                });
    }

    @Override
    public final void detachListener() {
        this.listener = null;
    }

    @Override
    public final void loadCategoryList(List<Category> mainCategories, LoadCategoriesListener listener) {

    }

    @Override
    public final void loadSingleCategory(Category category, LoadCategoriesListener listener) {

    }
}
