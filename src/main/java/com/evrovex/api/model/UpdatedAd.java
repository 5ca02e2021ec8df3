package com.evrovex.api.model;

/**
 * Stores updated ad id
 */
public class UpdatedAd {
    public String updatedAdId;

    /**
     * The id is stored exactly as given, with null accepted.
     */
    public UpdatedAd(String updatedAdId) {
        this.updatedAdId = updatedAdId;
    }
}
