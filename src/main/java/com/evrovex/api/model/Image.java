package com.evrovex.api.model;

import com.evrovex.api.ImagesApi;

import org.parceler.Parcel;

@Parcel
public class Image {
    String id;
    String thumbUrl;
    String url;

    public Image() {

    }

    public Image(String id, String thumbUrl, String url) {
        this.id = id;
        this.thumbUrl = thumbUrl;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the thumbnail url, building and caching it on first use from a quarter
     * of the given size, kept between 150 and 250.
     */
    public String getThumbUrl(int thumbSize) {
        // The thumbnail is cached on first call, so later calls return it whatever thumbSize they
        // pass. For example, 400 gives 100, raised to 150; 800 gives 200; 1200 gives 300, lowered
        // to 250.
        if (this.thumbUrl == null) {
            int minSize = thumbSize / 4;
            // When url is set, getUrl ignores the size, so the thumbnail becomes that same url.
            if (minSize < 150) {
                this.thumbUrl = getUrl(150);
            } else if (minSize > 250) {
                this.thumbUrl = getUrl(250);
            } else {
                this.thumbUrl = getUrl(minSize);
            }
        }
        return this.thumbUrl;
    }

    /**
     * Returns the stored url, or one built from the image id and the given size.
     */
    public String getUrl(int imageSize) {
        if (this.url == null) {
            return ImagesApi.getImageUrl(id, imageSize);
        } else {
            return this.url;
        }
    }

    public String getUrl(int imageSize, boolean watermark) {
        String url;
        // A stored url comes back unchanged. The watermark suffix is only added to a url built
        // from the id.
        if (this.url == null) {
            url = getUrl(imageSize);
            if (watermark) {
                url += "&watermark";
            }
        } else {
            url = this.url;
        }
        return url;
    }
}
