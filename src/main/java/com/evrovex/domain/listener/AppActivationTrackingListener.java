package com.evrovex.domain.listener;

/**
 * Supplies the device and app values of the activation ping and hears its outcome.
 */
public interface AppActivationTrackingListener {

    String getAppName();

    String getUuid();

    String getInstallSource();

    String getVersionName();

    String getBoard();

    String getBootloader();

    String getBrand();

    String getDevice();

    String getBuildDisplay();

    String getFingerprint();

    String getHardware();

    String getHost();

    String getBuildId();

    String getManufacturer();

    String getModel();

    String getProduct();

    String getSerial();

    String getOsVersion();

    String getAndroidId();

    void onTrackingSuccess();

    void onTrackingFailure();
}
