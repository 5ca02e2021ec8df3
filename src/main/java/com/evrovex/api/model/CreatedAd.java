/*
 * Holds the id of an ad in a public field, set by its only constructor.
 */
package com.evrovex.api.model;

public class CreatedAd {

    public String adId;

    public CreatedAd(String adId) {
        this.adId = adId;
    }

}
