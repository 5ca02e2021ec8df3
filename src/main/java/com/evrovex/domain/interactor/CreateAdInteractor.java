package com.evrovex.domain.interactor;

import com.evrovex.api.model.Category;
import com.evrovex.data.GpsTracker;
import com.evrovex.domain.listener.CreateAdListener;
import com.evrovex.domain.listener.RenewAdListener;

import java.io.File;
import java.util.List;

public interface CreateAdInteractor extends BaseInteractor {

    void editAd(CreateAdListener createListener, RenewAdListener renewListener, String id, String title,
                  String description, String phone, List<File> files, List<String> photos, Category category,
                  GpsTracker.GpsLocation location, String price, String tag, boolean renew);

    void createAd(CreateAdListener listener, String title, String price, String description, String phone,
                  List<File> files, Category category, GpsTracker.GpsLocation location);

    void detach();
}
