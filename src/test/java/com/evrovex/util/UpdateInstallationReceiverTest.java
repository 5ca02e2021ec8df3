/*
 * Stores a version code in the default preferences, replays the package-replaced broadcast, and
 * checks the toast and whether the stored code survives.
 */
package com.evrovex.util;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evrovex.ArotApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * When the app's package is replaced, the notice shows if the version the previous build learned of
 * (stored from the config) is this build's, 400004.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateInstallationReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private void packageReplaced(int storedVersionCode) {
        // commit() writes before returning, so the receiver reads the new value.
        prefs.edit().putInt(ArotApplication.khalVersionCodeKey(), storedVersionCode).commit();
        // Limiting the broadcast to this package reaches the app's own receivers only.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // Idling the main looper delivers the broadcast and shows any toast before the asserts
        // run.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void updateToTheAnnouncedVersionShowsTheNoticeAndForgetsTheVersion() {
        packageReplaced(400004);
        assertEquals("Evrovex updated successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains(ArotApplication.khalVersionCodeKey()));
    }

    @Test
    public void otherAnnouncedVersionShowsNothing() {
        packageReplaced(400005);
        assertNull(ShadowToast.getLatestToast());
        // A code other than 400004 stays stored unchanged.
        assertEquals(400005, prefs.getInt(ArotApplication.khalVersionCodeKey(), 0));
    }
}
