/*
 * Builds image URLs from the current image host, the image id and the size.
 */
package com.evrovex.api;

import com.evrovex.ArotApplication;

public final class ImagesApi {

    private ImagesApi() {
    }

    public static String getImageUrl(String imageId, int size) {
        // For example, id "abc" and size 200 give imageHost() + "abc?size=200".
        return ArotApplication.imageHost() + imageId + "?size=" + size;
    }
}
