package com.evrovex.api.model;

/**
 * Capture uploaded image id
 */
public class UploadedImage {

    public String imageId;

    /**
     * The id is stored as given, with no null or empty check.
     */
    public UploadedImage(String imageId) {
        this.imageId = imageId;
    }
}
