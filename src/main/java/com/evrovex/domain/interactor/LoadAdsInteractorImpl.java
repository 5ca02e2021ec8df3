/*
 * Loads ads page by page from a query object that the setters mutate between requests. loadAds
 * fetches the current page and refreshAds restarts from page 1, and each success advances the page
 * counter. Both methods store their request in adsCall. loadAds callbacks ignore any response
 * whose call is no longer adsCall, so a newer request supersedes an older loadAds. Each path
 * reports to its own listener and clears the inherited inProgress flag.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.AskApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.SortType;
import com.evrovex.data.GpsTracker;
import com.evrovex.domain.listener.LoadAdsListener;
import com.evrovex.domain.listener.RefreshAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadAdsInteractorImpl extends BaseInteractorImpl implements LoadAdsInteractor {

    /**
     * Receives loadAds results only; refresh results go to refreshListener.
     */
    private LoadAdsListener listener;
    private RefreshAdListener refreshListener;

    private AskApi askApi;
    private ErrorResponseFactory errorResponseFactory;
    /**
     * Shared mutable query state read at request time; the setters change what the next request
     * sends, not one already enqueued.
     */
    private QueryConfiguration queryConfiguration;
    /**
     * Holds the most recent request from either loadAds or refreshAds and is used as the identity
     * check for stale loadAds responses.
     */
    private Call<List<Ad>> adsCall;

    public LoadAdsInteractorImpl(AskApi askApi, ErrorResponseFactory errorResponseFactory) {
        super();
        this.askApi = askApi;
        this.errorResponseFactory = errorResponseFactory;
        this.queryConfiguration = new QueryConfiguration();
    }

    @Override
    public final void loadAds(LoadAdsListener listener) {
        this.listener = listener;

        // Notify the listener
        if (this.listener != null) {
            this.listener.onLoadAdsStarted();
        }

        this.inProgress = true;

        // Arguments are read from the query object now; for example, a fresh instance sends
        // keyword all, page size 8, page 1, DESC sort, null category and location, the default IP
        // and an empty filter map.
        adsCall = askApi.getAds(queryConfiguration.keyword,
                queryConfiguration.pageSize,
                queryConfiguration.page,
                queryConfiguration.sortType.getName(),
                queryConfiguration.getCategoryId(),
                queryConfiguration.ipAddress,
                queryConfiguration.getLocationParam(),
                queryConfiguration.filters);
        adsCall.enqueue(new Callback<List<Ad>>() {
                    @Override
                    public final void onResponse(Call<List<Ad>> call, Response<List<Ad>> response) {
                        // A page of a query that a newer load has replaced (another category or keyword) is dropped.
                        if (call != adsCall) {
                            return;
                        }

                        // Read only after the staleness check, so a dropped response never touches
                        // the listener.
                        final LoadAdsListener l = LoadAdsInteractorImpl.this.listener;

                        if (response.raw().isSuccessful()) {

                            // Notify the listener
                            if (l != null) {
                                l.onAdsLoaded(response.body());
                                // Advances only when a listener received the page; with no
                                // listener attached, the next load asks for the same page again.
                                queryConfiguration.page++;
                            }

                        } else {

                            // Notify the listener
                            if (l != null) {
                                // An error status leaves the page unchanged, so retrying loadAds
                                // requests the same page.
                                l.onLoadAdsError(errorResponseFactory.createFromResponse(response));
                            }
                        }

                        // Release mutex
                        inProgress = false;
                    }

                    @Override
                    public final void onFailure(Call<List<Ad>> call, Throwable t) {
                        // Stale failures are ignored too, so the superseded request does not clear
                        // inProgress.
                        if (call != adsCall) {
                            return;
                        }

                        // Notify the listener
                        if (LoadAdsInteractorImpl.this.listener != null) {
                            LoadAdsInteractorImpl.this.listener.onLoadAdsError(errorResponseFactory.createFromFailure());
                        }

                        // Release mutex
                        inProgress = false;
                    }
                });

    }

    @Override
    public final void refreshAds(RefreshAdListener listener) {
        // Resetting the page before building the request makes a refresh always fetch page 1; on
        // success it moves to 2, so a following loadAds continues with the second page.
        this.refreshListener = listener;
        // Reset the page counter
        this.queryConfiguration.page = 1;

        // Notify the listener
        if (this.refreshListener != null) {
            this.refreshListener.onRefreshRequested();
        }

        this.inProgress = true;

        // Replacing adsCall here makes any loadAds response still in flight count as stale and be
        // dropped.
        adsCall = askApi.getAds(queryConfiguration.keyword,
                queryConfiguration.pageSize,
                queryConfiguration.page,
                queryConfiguration.sortType.getName(),
                queryConfiguration.getCategoryId(),
                queryConfiguration.ipAddress,
                queryConfiguration.getLocationParam(),
                queryConfiguration.filters);
        adsCall.enqueue(new Callback<List<Ad>>() {
                    @Override
                    public final void onResponse(Call<List<Ad>> call, Response<List<Ad>> response) {

                        // Capture listener into a stable variable during callback execution
                        final RefreshAdListener l = LoadAdsInteractorImpl.this.refreshListener;

                        if (response.raw().isSuccessful()) {

                            // Notify the listener
                            if (l != null) {
                                l.onRefreshedAds(response.body());
                                // As in loadAds, the page only advances if a listener was
                                // attached.
                                queryConfiguration.page++;
                            }

                        } else {

                            // Notify the listener
                            if (l != null) {
                                l.onRefreshError(errorResponseFactory.createFromResponse(response));
                            }
                        }

                        // Release mutex
                        inProgress = false;
                    }

                    @Override
                    public final void onFailure(Call<List<Ad>> call, Throwable t) {

                        // Notify the listener
                        if (LoadAdsInteractorImpl.this.refreshListener != null) {
                            // Transport failures carry no response, so the factory builds a
                            // generic error.
                            LoadAdsInteractorImpl.this.refreshListener.onRefreshError(errorResponseFactory.createFromFailure());
                        }

                        // Release mutex
                        inProgress = false;
                    }
                });
    }

    @Override
    public final void setKeyword(String keyword) {
        this.queryConfiguration.keyword = keyword;
        // A new keyword restarts paging at 1 so results from the old query are not continued.
        this.queryConfiguration.page = 1;
    }

    @Override
    public final void setSortType(SortType sortType) {
        // Changing sort order keeps the current page number.
        this.queryConfiguration.sortType = sortType;
    }

    @Override
    public final void setCategory(Category category) {
        this.queryConfiguration.category = category;
        // A new category restarts paging at 1.
        this.queryConfiguration.page = 1;
    }

    @Override
    public final void setLocation(GpsTracker.GpsLocation location) {
        // Expects a non-null location; both coordinates are taken from it.
        this.queryConfiguration.longitude = location.longitude;
        this.queryConfiguration.latitude = location.latitude;
    }

    @Override
    public final void setIpAddress(String ipAddress) {
        this.queryConfiguration.ipAddress = ipAddress;
    }

    @Override
    public final void setFilters(Map<String, String> filters) {
        // Stores the caller's map itself, so later changes to that map affect subsequent requests.
        this.queryConfiguration.filters = filters;
    }

    @Override
    public final void detachListener() {
        this.listener = null;
        // Clears both listeners; pending callbacks still run and clear inProgress.
        this.refreshListener = null;
    }

    @Override
    public final int getPage() {
        return this.queryConfiguration.page;
    }

    private static class QueryConfiguration {
        String keyword = "all";
        int pageSize = 8;
        int page = 1;
        SortType sortType = SortType.DESC;
        Category category;
        Double longitude;
        Double latitude;
        String ipAddress = "127.0.0.1";
        Map<String, String> filters = new HashMap<>();

        public final Integer getCategoryId() {
            // A missing category or one with id 0 both yield null, so id 0 means no category
            // filter.
            return (category != null) &&
                    (category.getId() != 0) ?
                    category.getId() : null;
        }

        public final String getLocationParam() {
            // Both coordinates must be set, otherwise null; latitude comes first, e.g. latitude
            // 45.5 and longitude 19.8 give "[45.5,19.8]".
            return (longitude != null) && (latitude != null) ?
                    "[" + latitude + "," + longitude + "]" : null;
        }
    }

}
