/*
 * Contract for paged ad loading. The setters build up the query that loadAds and refreshAds send,
 * and getPage exposes the next page number.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.model.Category;
import com.evrovex.api.model.SortType;
import com.evrovex.data.GpsTracker;
import com.evrovex.domain.listener.LoadAdsListener;
import com.evrovex.domain.listener.RefreshAdListener;

import java.util.Map;

public interface LoadAdsInteractor extends BaseInteractor {

    void loadAds(LoadAdsListener listener);

    void refreshAds(RefreshAdListener refreshAdListener);

    void setCategory(Category category);

    void setLocation(GpsTracker.GpsLocation location);

    void setKeyword(String keyword);

    void setSortType(SortType sortType);

    void setIpAddress(String ipAddress);

    void setFilters(Map<String, String> filters);

    void detachListener();

    /**
     * Returns the page the next load will request.
     */
    int getPage();
}
