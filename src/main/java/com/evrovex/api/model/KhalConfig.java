/*
 * Holds app configuration: a version name and code plus four sections for forced update, an alert
 * box, a banner and image upload. Each section is a nested class with plain getters and setters,
 * read and written independently of the others. Of the nested classes only AlertBox carries
 * @Parcel; the rest are plain holders. isNewerVersion compares the stored code against one the
 * caller passes.
 */
package com.evrovex.api.model;

import org.parceler.Parcel;

public class KhalConfig {

    String versionName;
    /**
     * The only value isNewerVersion looks at; versionName plays no part in the comparison.
     */
    int versionCode;
    /**
     * This and the three section fields below start null until their setters run, so their getters
     * may return null.
     */
    ForceUpdate forceUpdateConfig;
    AlertBox alertBoxConfig;
    Banner bannerConfig;
    ImageUpload imageUploadConfig;

    /**
     * True only when the stored code is strictly greater, e.g. stored 12 against 11 gives true,
     * against 12 gives false.
     */
    public boolean isNewerVersion(int versionCode) {
        return this.versionCode > versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public ForceUpdate getForceUpdateConfig() {
        return forceUpdateConfig;
    }

    public void setForceUpdateConfig(ForceUpdate forceUpdateConfig) {
        this.forceUpdateConfig = forceUpdateConfig;
    }

    public AlertBox getAlertBoxConfig() {
        return alertBoxConfig;
    }

    public void setAlertBoxConfig(AlertBox alertBoxConfig) {
        this.alertBoxConfig = alertBoxConfig;
    }

    public Banner getBannerConfig() {
        return bannerConfig;
    }

    public void setBannerConfig(Banner bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    public ImageUpload getImageUploadConfig() {
        return imageUploadConfig;
    }

    public void setImageUploadConfig(ImageUpload imageUploadConfig) {
        this.imageUploadConfig = imageUploadConfig;
    }

    /**
     * Pairs an on/off flag with an APK URL; enable defaults to false.
     */
    public static class ForceUpdate {

        boolean enable;
        String apkUrl;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }
    }

    /**
     * Dialog content: showable and cancelable flags plus title, body, action text and action URL;
     * fields are package-visible so KhalConfig$AlertBox$$Parcelable can copy them.
     */
    @Parcel
    public static class AlertBox {

        boolean showable;
        boolean cancelable;
        String title;
        String body;
        String actionText;
        String actionUrl;

        public boolean isShowable() {
            return showable;
        }

        public void setShowable(boolean showable) {
            this.showable = showable;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getActionText() {
            return actionText;
        }

        public void setActionText(String actionText) {
            this.actionText = actionText;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }
    }

    /**
     * A showable flag with a banner URL and an action URL; not annotated for Parceler.
     */
    public static class Banner {

        boolean showable;
        String bannerUrl;
        String actionUrl;

        public boolean isShowable() {
            return showable;
        }

        public void setShowable(boolean showable) {
            this.showable = showable;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }
    }

    /**
     * Activation flag plus width and height ints; no range or unit is enforced here.
     */
    public static class ImageUpload {

        boolean activated;
        int width;
        int height;

        public boolean isActivated() {
            return activated;
        }

        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
