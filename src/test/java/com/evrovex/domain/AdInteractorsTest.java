package com.evrovex.domain;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.CreatedAd;
import com.evrovex.api.model.RemovalReason;
import com.evrovex.api.model.RenewOption;
import com.evrovex.api.model.UpdatedAd;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.AdInfoInteractorImpl;
import com.evrovex.domain.interactor.CreateAdInteractorImpl;
import com.evrovex.domain.interactor.DeleteAdInteractorImpl;
import com.evrovex.domain.interactor.LoadAdsInteractorImpl;
import com.evrovex.domain.interactor.RenewAdInteractorImpl;
import com.evrovex.domain.listener.CreateAdListener;
import com.evrovex.domain.listener.DeleteAdListener;
import com.evrovex.domain.listener.GetAdInfoListener;
import com.evrovex.domain.listener.LoadAdsListener;
import com.evrovex.domain.listener.RefreshAdListener;
import com.evrovex.domain.listener.RenewAdListener;
import com.evrovex.util.validator.AdDescriptionValidator;
import com.evrovex.util.validator.NotEmptyValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Ads: browse, page and search the live ads; post, edit, renew and delete an own ad. */
@RunWith(RobolectricTestRunner.class)
public class AdInteractorsTest extends StandIn {

    @Test
    public void liveAdsArePagedAndSearchedByKeywordCategoryAndFilter() {
        LoadAdsInteractorImpl ads = new LoadAdsInteractorImpl(app().getAskApi(), app().getErrorResponseFactory());
        Heard first = new Heard();
        ads.loadAds(first.as(LoadAdsListener.class));
        assertEquals(8, first.<List<Ad>>await("onAdsLoaded").size());
        Heard second = new Heard();
        ads.loadAds(second.as(LoadAdsListener.class));
        // Ten seeded ads; the one past its expiry is extended once.
        assertEquals(2, second.<List<Ad>>await("onAdsLoaded").size());
        assertEquals(3, ads.getPage());

        ads.setKeyword("honda");
        Heard honda = new Heard();
        ads.refreshAds(honda.as(RefreshAdListener.class));
        assertEquals("Honda CBR 150R 2019", honda.<List<Ad>>await("onRefreshedAds").get(0).getTitle());

        ads.setKeyword("all");
        ads.setCategory(new Category(6, "Bikes", 2));
        ads.setFilters(Collections.singletonMap("filter[price][max]", "100000"));
        Heard cheapBikes = new Heard();
        ads.refreshAds(cheapBikes.as(RefreshAdListener.class));
        List<Ad> found = cheapBikes.await("onRefreshedAds");
        assertEquals(1, found.size());
        assertEquals("Bajaj Pulsar 150", found.get(0).getTitle());
    }

    @Test
    public void anOwnAdIsPostedEditedRenewedAndDeleted() throws Exception {
        logIn("+8801711111111", "secret123");
        UserSession session = app().getUserSession();
        PigeonApi pigeon = app().getPigeonApi();
        ErrorResponseFactory errors = app().getErrorResponseFactory();
        CreateAdInteractorImpl createAd = new CreateAdInteractorImpl(new NotEmptyValidator(), new AdDescriptionValidator(),
                pigeon, app().getPictomaticApi(), errors, session, new IpAddressProvider());
        Category electronics = new Category(3, "Electronics", 3);
        File photo = new File(app().getCacheDir(), "fridge.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});

        Heard posted = new Heard();
        createAd.createAd(posted.as(CreateAdListener.class), "Walton fridge", "Two door fridge, works well.", "18000",
                "Dhanmondi, Dhaka", Collections.singletonList(photo), electronics, null);
        Ad ad = loadAd(posted.<CreatedAd>await("onAdCreated").adId);
        assertEquals("Walton fridge", ad.getTitle());

        Heard edited = new Heard();
        createAd.createAd(edited.as(CreateAdListener.class), edited.as(RenewAdListener.class), "Walton fridge, 2 doors",
                "Two door fridge, works well.", "17000", "Dhanmondi, Dhaka",
                Collections.singletonList(new File(ad.getFirstImage().getUrl(480))), Collections.singletonList(ad.getFirstImage().getId()),
                electronics, null, ad.getFullId(), ad.getState(), true);
        assertNotNull(edited.await("onAdUpdated"));
        assertEquals("Walton fridge, 2 doors", loadAd(ad.getId()).getTitle());

        Heard renewed = new Heard();
        new RenewAdInteractorImpl(pigeon, errors, session).renewAd(renewed.as(RenewAdListener.class), ad, RenewOption.PUBLISH);
        assertEquals(ad.getId(), renewed.<UpdatedAd>await("onAdUpdated").updatedAdId);

        Heard deleted = new Heard();
        new DeleteAdInteractorImpl(pigeon, errors, session).deleteAd(deleted.as(DeleteAdListener.class), ad, RemovalReason.sold);
        deleted.await("onDeleteSuccess");
        Heard gone = new Heard();
        new AdInfoInteractorImpl(app().getAskApi(), errors).loadAdInfo(gone.as(GetAdInfoListener.class), ad.getId());
        assertEquals(404, gone.<ErrorResponse>await("onAdInfoError").getResponse().code());
    }

    private static Ad loadAd(String adId) {
        Heard heard = new Heard();
        new AdInfoInteractorImpl(app().getAskApi(), app().getErrorResponseFactory()).loadAdInfo(heard.as(GetAdInfoListener.class), adId);
        return heard.await("onAdInfoLoaded");
    }
}
