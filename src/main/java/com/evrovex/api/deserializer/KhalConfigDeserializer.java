/*
 * Reads an app configuration from data.attributes into a KhalConfig. It holds a required version
 * name and code, plus four optional sections: force update, alert box, banner and image upload.
 * Each section is copied into its nested holder only when its key is present. Inside a present
 * section, every member the code reads is required, and a missing one makes get return null so the
 * getAs call throws.
 */
package com.evrovex.api.deserializer;

import com.evrovex.api.model.KhalConfig;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class KhalConfigDeserializer implements JsonDeserializer<KhalConfig> {

    @Override
    public final KhalConfig deserialize(JsonElement root, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Sections absent from the JSON leave their setters uncalled on this new config.
        KhalConfig config = new KhalConfig();
        JsonObject jo = root.getAsJsonObject();
        JsonObject data = jo.getAsJsonObject("data");
        JsonObject attrs = data.get("attributes").getAsJsonObject();

        //Version info
        config.setVersionName(attrs.get("version_name").getAsString());
        config.setVersionCode(attrs.get("version_code").getAsInt());

        //Force update info
        if (attrs.has("force_update")) {
            KhalConfig.ForceUpdate updateConfig = new KhalConfig.ForceUpdate();
            JsonObject jsonObject = attrs.get("force_update").getAsJsonObject();
            // The enable flag is a member named "force_update" inside the "force_update" section
            // object, so the same key appears at two levels.
            updateConfig.setEnable(jsonObject.get("force_update").getAsBoolean());
            updateConfig.setApkUrl(jsonObject.get("apk_url").getAsString());
            config.setForceUpdateConfig(updateConfig);
        }

        if (attrs.has("alert_box")) {
            KhalConfig.AlertBox box = new KhalConfig.AlertBox();
            JsonObject jsonObject = attrs.get("alert_box").getAsJsonObject();
            // Both flags and all four strings are read unchecked, so an alert_box object must
            // carry all six members.
            box.setShowable(jsonObject.get("showable").getAsBoolean());
            box.setCancelable(jsonObject.get("cancelable").getAsBoolean());
            box.setTitle(jsonObject.get("title").getAsString());
            box.setBody(jsonObject.get("body").getAsString());
            box.setActionText(jsonObject.get("action_text").getAsString());
            box.setActionUrl(jsonObject.get("action_url").getAsString());
            config.setAlertBoxConfig(box);
        }

        if (attrs.has("banner")) {
            KhalConfig.Banner banner = new KhalConfig.Banner();
            JsonObject jsonObject = attrs.get("banner").getAsJsonObject();
            banner.setShowable(jsonObject.get("showable").getAsBoolean());
            banner.setBannerUrl(jsonObject.get("banner_url").getAsString());
            banner.setActionUrl(jsonObject.get("action_url").getAsString());
            config.setBannerConfig(banner);
        }

        if (attrs.has("image_upload")) {
            KhalConfig.ImageUpload imageUpload = new KhalConfig.ImageUpload();
            JsonObject uploadConfig = attrs.get("image_upload").getAsJsonObject();
            // The JSON member is "active", stored through setActivated; width and height are read
            // as ints.
            imageUpload.setActivated(uploadConfig.get("active").getAsBoolean());
            imageUpload.setWidth(uploadConfig.get("width").getAsInt());
            imageUpload.setHeight(uploadConfig.get("height").getAsInt());
            config.setImageUploadConfig(imageUpload);
        }
        return config;
    }
}
