/*
 * Sets app config values on the backend, then starts HomeActivity through HomeJobsTest.home and
 * checks what those values produce: the banner, the update alert dialog and the forced update
 * download. Each test calls config before home(backend), so the values are in place when the app
 * starts. Launcher.until polls until a condition holds. When called with a condition that is
 * always true, it only lets a moment pass before the assertions. Without any config, the third
 * test's counterpart shows that home shows no banner and no dialog.
 */
package com.evrovex.ui.home;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.util.DownloadHelper;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import static com.evrovex.ui.home.HomeJobsTest.home;
import static com.evrovex.ui.launch.Launcher.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in's app config (khal) drives the banner, the update alert and the forced update download. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Parses the JSON text into a Gson element and stores it under the key; "400005" becomes a
     * number and the objects keep their fields.
     */
    private void config(String key, String json) {
        backend.server.getBackend().setConfig(key, new JsonParser().parse(json));
    }

    @Test
    public void aNewerVersionShowsTheBannerAndTheUpdateAlert() throws Exception {
        // The test treats 400005 as a version code newer than the running app.
        config("version_code", "400005");
        config("alert_box", "{\"showable\": true, \"cancelable\": true, \"title\": \"New version available\","
                + " \"body\": \"Please update.\", \"action_text\": \"Update\", \"action_url\": \"-\"}");
        HomeActivity home = home(backend);

        ImageView banner = home.findViewById(R.id.image_banner);
        // The banner becomes visible and gets its image asynchronously, so the test waits for both
        // before tapping it.
        until(() -> banner.getVisibility() == View.VISIBLE && banner.getDrawable() != null);
        banner.performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Tapping the banner opens a view intent on the server's base URL with the path
        // "/legal?device=app".
        assertEquals(backend.server.getBaseUrl() + "/legal?device=app", link.getDataString());

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("New version available", ((TextView) alert.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Please update.", ((TextView) alert.findViewById(R.id.tv_body)).getText().toString());
        // The action "-" has no link: the app closes.
        alert.findViewById(R.id.button).performClick();
        until(() -> !alert.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theRunningVersionShowsNoBanner() throws Exception {
        HomeActivity home = home(backend);
        // Gives the start a moment, so that a banner or dialog would have had time to appear.
        until(() -> true);
        assertEquals(View.GONE, home.findViewById(R.id.image_banner).getVisibility());
        // With neither a newer version nor an alert_box set, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aForcedUpdateDownloadsTheApkOnce() throws Exception {
        config("version_code", "400005");
        // "{origin}" in apk_url is expected to become the server's base URL, as the request URI
        // checked below shows.
        config("force_update", "{\"force_update\": true, \"apk_url\": \"{origin}/images/app-update.apk\"}");
        HomeActivity home = home(backend);
        until(() -> "Downloading the update…".equals(ShadowToast.getTextOfLatestToast()));

        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        // Exactly one download is enqueued, and helper.downloadId identifies it in the shadow
        // manager.
        assertEquals(1, shadow.getRequestCount());
        DownloadHelper helper = ArotApplication.getInstance(home).downloadHelper;
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(helper.downloadId));
        assertEquals(backend.server.getBaseUrl() + "/images/app-update.apk", request.getUri().toString());
        // The download's destination path ends with the app_name string followed by the apk_file
        // string.
        assertTrue(request.getDestination().getPath().endsWith(home.getString(R.string.app_name) + home.getString(R.string.apk_file)));

        // While it is pending a new start does not download again; when done, a file that is no
        // signed update of this app is not installed.
        home(backend);
        // The second start finds the download pending, so the request count stays at one.
        assertEquals(1, shadow.getRequestCount());
        // The completion broadcast clears downloadPending, and home starts no install activity.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        until(() -> true);
        assertFalse(helper.downloadPending);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
