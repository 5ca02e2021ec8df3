/*
 * Declares two ways to submit an ad, plus detach. The longer form adds a renew listener, a list of
 * image URLs, an ad id, a previous state and an omitDate flag to what the shorter form takes:
 * listener, title, description, price, address, image files, category and GPS location.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.model.Category;
import com.evrovex.data.GpsTracker;
import com.evrovex.domain.listener.CreateAdListener;
import com.evrovex.domain.listener.RenewAdListener;

import java.io.File;
import java.util.List;

public interface CreateAdInteractor extends BaseInteractor {

    void createAd(CreateAdListener listener, RenewAdListener renewListener, String title, String description,
                  String price, String address, List<File> images, List<String> imageUrls, Category category,
                  GpsTracker.GpsLocation location, String adId, String previousState, boolean omitDate);

    void createAd(CreateAdListener listener, String title, String description, String price, String address,
                  List<File> images, Category category, GpsTracker.GpsLocation location);

    void detach();
}
