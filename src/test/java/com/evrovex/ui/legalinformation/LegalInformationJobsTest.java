/*
 * Opens the legal page from home's menu and checks what the screen shows for a load, a failed load
 * and a retry. load() plays the page engine for one page: onPageStarted, a real HTTP fetch of the
 * URL, onReceivedError if the fetch throws, then onPageFinished, all on the client the activity
 * set. The retry half stops the backend's server, starts a new one on a free port and points the
 * host property at it, so the retry tap has to build the URL from the current setting.
 */
package com.evrovex.ui.legalinformation;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.stub.server.StubServer;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.login.Steps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static com.evrovex.ui.login.Steps.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The legal page from the home menu. Robolectric's WebView has no engine, so the test plays it: it
 * fetches the address the WebView was given and reports start, error and finish to the app's client.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalInformationJobsTest {

    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void legalPageLoadsFromThisMachineAndRetriesAfterALoadError() throws Exception {
        HomeActivity home = Steps.startApp();
        // The legal page is reached through the menu item whose id is action_clear_filters.
        shadowOf(home).clickMenuItem(R.id.action_clear_filters);
        LegalInformationActivity legal = follow(home, LegalInformationActivity.class);
        WebView webView = legal.findViewById(R.id.webView);
        View progress = legal.findViewById(R.id.progress_bar);
        View noConnection = legal.findViewById(R.id.error_no_connection_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The URL is the server's base URL plus the legal path and the device=app query.
        assertEquals(backend.server.getBaseUrl() + "/legal?device=app", url);

        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // Confirms the server really serves a page with a heading at that address.
        assertTrue(fetch(url).contains("<h1>"));
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // With the server stopped, the fetch throws, so load reports a connection error.
        backend.server.stop();
        load(client, webView, url);
        // The error view replaces both the page and the progress bar, even though onPageFinished
        // came after the error.
        assertEquals(View.VISIBLE, noConnection.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());

        // The stand-in comes back on another port; the tap loads the address the setting names now.
        backend.server = new StubServer().start(0);
        // The test sets the host property before the tap, and the assertions below expect the
        // retried URL to point at the new server.
        System.setProperty(ArotApplication.HOST_PROPERTY, "127.0.0.1:" + backend.server.getPort());
        noConnection.performClick();
        url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(backend.server.getBaseUrl() + "/legal?device=app", url);
        load(client, webView, url);
        assertEquals(View.GONE, noConnection.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    /** What the WebView engine does for one load: start, fetch (reporting a failure), finish. */
    private static void load(WebViewClient client, WebView webView, String url) {
        client.onPageStarted(webView, url, null);
        try {
            fetch(url);
        } catch (IOException e) {
            // Any IOException is reported as ERROR_CONNECT, including an HTTP status of 400 or
            // above, which makes getInputStream throw; the description is the exception text.
            client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, e.toString(), url);
        }
        // Finish is reported after an error too, so the screen has to keep the error view shown
        // through it.
        client.onPageFinished(webView, url);
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // \A matches only at the start of input, so next() returns the whole body as one
            // token; an empty body throws NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
