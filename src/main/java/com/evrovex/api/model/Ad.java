/*
 * Holds one classified ad's data and derives a few views of it: the first image, a shareable link
 * and whether the ad may still be edited. Fields are package-private so Ad$$Parcelable in the same
 * package reads and writes them directly, while the private filterParams is reached there only by
 * reflection.
 */
package com.evrovex.api.model;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Ad {

    String id;
    String fullId;
    String state;
    long listTime;
    long expiredTime;
    String title;
    String description;
    double price;
    String address;
    String categoryId;
    String categoryName;
    Location location;
    List<String> imageUrls;
    List<Image> images;
    int regionId;
    String ownerId;
    String ownerName;
    List<String> ownerPhoneNumbers;
    List<String> tags;
    String platformName;
    String searchWord;
    /**
     * Private, unlike its siblings, so the parcel wrapper copies it by name through InjectionUtil;
     * renaming it must be matched there.
     */
    private String filterParams;

    public void setId(String id) {
        this.id = id;
    }

    public void setFullId(String fullId) {
        this.fullId = fullId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setListTime(long listTime) {
        this.listTime = listTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhoneNumbers(List<String> ownerPhoneNumbers) {
        this.ownerPhoneNumbers = ownerPhoneNumbers;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }



    public String getId() {
        return id;
    }

    public String getFullId() {
        return fullId;
    }

    public String getState() {
        return state;
    }

    public long getListTime() {
        return listTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Location getLocation() {
        return location;
    }

    @Deprecated
    public List<String> getImageUrls() {
        return imageUrls;
    }
    @Deprecated
    public String getFirstImageUrl() {
        // Returns null both when the list is null and when it is empty, so callers need only one
        // check.
        return imageUrls != null && imageUrls.size() > 0 ? imageUrls.get(0) : null;
    }

    public List<Image> getImages() {
        return images;
    }
    public Image getFirstImage() {
        // Same rule as getFirstImageUrl: null for a null or empty list, else the element at index
        // 0.
        return images != null && images.size() > 0 ? images.get(0) : null;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public List<String> getOwnerPhoneNumbers() {
        return ownerPhoneNumbers;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isBlocket() {
        // The literal is on the left, so a null platformName gives false rather than throwing; the
        // match is case-sensitive.
        return "blocket".equals(this.platformName);
    }

    public String getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(String filterParams) {
        this.filterParams = filterParams;
    }

    @Override
    public String toString() {
        // state, images and filterParams are left out of this text.
        return "Ad{" +
                "id='" + id + '\'' +
                ", fullId='" + fullId + '\'' +
                ", listTime=" + listTime +
                ", expiredTime=" + expiredTime +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", price=" + price +
                ", address='" + address + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", location=" + location +
                ", imageUrls=" + imageUrls +
                ", regionId=" + regionId +
                ", ownerId='" + ownerId + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", ownerPhoneNumbers=" + ownerPhoneNumbers +
                ", platformName='" + platformName + '\'' +
                ", searchWord='" + searchWord + '\'' +
                ", tags=" + tags +
                '}';
    }

    /**
     * Builds a share URL from the title and id plus three tracking parameters. Worked example:
     * title "Café Sofa 2!" with id "42" loses é to give "Caf Sofa 2!", is lowered, has each
     * non-alphanumeric run turned into one space, then is trimmed and hyphenated to "caf-sofa-2",
     * and becomes "caf-sofa-2-42".
     */
    public String getSharableLink(String placeLocation, String screenId, String viewId) {
        String title = getTitle();
        String name = title.replaceAll("\\P{InBasic_Latin}", ""); //remove non-ASCII characters
        // Since only ASCII is left, the class keeps just a–z and 0–9 after lowering; trim drops
        // edge spaces, so the name part ends up with single inner hyphens only.
        String slug = name.toLowerCase().replaceAll("[^\\p{L}\\p{Nd}]+", " ").trim().replace(" ", "-") + "-" + getId();
        // Because the name part already has single hyphens, runs come only from the id; for
        // example, id "-7" turns "sofa--7" into "sofa-7".
        slug = slug.replaceAll("-+", "-");

        // The three arguments fill utm_source, utm_campaign and utm_medium in that order.
        String sourceString = "/?utm_source=" + placeLocation + "&utm_campaign=" + screenId + "&utm_medium=" + viewId ;
        String escapedSlug;
        String sharableLink;
        try {
            // Encoding can change only the id part, since the name part is ASCII letters, digits
            // and hyphens; the catch falls back to the raw slug.
            escapedSlug = URLEncoder.encode(slug, "UTF-8");
            sharableLink = "https://classifieds.example/ad/" + escapedSlug + sourceString;
        } catch (UnsupportedEncodingException e) {
            sharableLink = "https://classifieds.example/ad/" + slug + sourceString;
        }
        return sharableLink;
    }

    public boolean isEditable() {
        // TextUtils.isEmpty covers null as well as "", and it must come first because switching on
        // a null String throws NullPointerException.
        if (TextUtils.isEmpty(state)) {
            return true;
        } else {
            switch (state) {
                case "expired":
                case "refused":
                case "deleted":
                case "pending_review":
                    return false;
                // Any state not listed, including one this code does not know, counts as editable.
                default:
                    return true;
            }
        }
    }

}
