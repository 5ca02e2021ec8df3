/*
 * Runs an activation report. start launches the service, and onCreate builds the interactor from
 * the application's API client and error response factory. Each onStartCommand generates a fresh
 * random UUID and asks the interactor to track activation, with this service as the listener. The
 * getters supply the report's values: device build properties, the Android id, the OS version and
 * fixed strings. On success the UUID is written to the file arot_uuid and the service stops
 * itself; on failure it stops without writing anything.
 */
package com.evrovex.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.AppleApi;
import com.evrovex.domain.interactor.AppActivationTrackingInteractor;
import com.evrovex.domain.interactor.AppActivationTrackingInteractorImpl;
import com.evrovex.domain.listener.AppActivationTrackingListener;

import java.util.UUID;

public class AppActivationTrackingService extends Service
        implements AppActivationTrackingListener {
    private String trackingUuid;
    private AppActivationTrackingInteractor interactor;

    public static void start(Context context) {
        Intent serviceIntent = new Intent(context, AppActivationTrackingService.class);
        context.startService(serviceIntent);
    }

    @Override
    public void onCreate() {
        ArotApplication arotApplication = ArotApplication.getInstance(this);
        AppleApi appleApi = arotApplication.getAppleApi();
        interactor = new AppActivationTrackingInteractorImpl(
                appleApi,
                arotApplication.getErrorResponseFactory());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The UUID is set before trackActivation so that getUuid returns it during the request. A
        // second start replaces it, and onTrackingSuccess then writes whichever value is current
        // at that moment.
        trackingUuid = UUID.randomUUID().toString();
        if (interactor != null) {
            interactor.trackActivation(this);
        }
        // Returning the base result gives this service the default Service restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (interactor != null) {
            interactor.detach();
        }
    }

    @Override
    public final void onTrackingSuccess() {
        // The UUID is saved only on success, so a failed report leaves no file written by this
        // service.
        FileUtil.writeFile(this, "arot_uuid", trackingUuid);
        stopSelf();
    }

    @Override
    public final void onTrackingFailure() {
        stopSelf();
    }

    @Override
    public final String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public final String getUuid() {
        return trackingUuid;
    }

    @Override
    public final String getBuildId() {
        return Build.ID;
    }

    @Override
    public final String getInstallSource() {
        // These two values are fixed strings; they are not read from the package or the installer.
        return "google_play_install";
    }

    @Override
    public final String getVersionName() {
        return "40.0.0.4";
    }

    @Override
    public final String getBoard() {
        return Build.BOARD;
    }

    @Override
    public final String getBootloader() {
        return Build.BOOTLOADER;
    }

    @Override
    public final String getBrand() {
        return Build.BRAND;
    }

    @Override
    public final String getDevice() {
        return Build.DEVICE;
    }

    @Override
    public final String getBuildDisplay() {
        return Build.DISPLAY;
    }

    @Override
    public final String getFingerprint() {
        return Build.FINGERPRINT;
    }

    @Override
    public final String getHardware() {
        return Build.HARDWARE;
    }

    @Override
    public final String getHost() {
        return Build.HOST;
    }

    @Override
    public final String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public final String getModel() {
        return Build.MODEL;
    }

    @Override
    public final String getProduct() {
        return Build.PRODUCT;
    }

    @Override
    public final String getSerial() {
        return Build.SERIAL;
    }

    @Override
    public final String getOsVersion() {
        return System.getProperty("os.version");
    }

    @Override
    public final String getAndroidId() {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure can return null for ANDROID_ID, so the fallback guarantees callers a
        // non-null value.
        if (androidId == null) {
            androidId = "unknown";
        }
        return androidId;
    }
}
