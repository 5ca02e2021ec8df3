/*
 * Loads the legal information page in a WebView and switches between three views. A progress bar
 * shows while a page loads, the page shows once loading finishes, and a tappable no-connection
 * view shows after a main-frame load error. The hasError flag links the callbacks: once set by an
 * error, it keeps onPageFinished from revealing the WebView. Only onRetry clears it, just before
 * loading the page again.
 */
package com.evrovex.ui.legalinformation;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.ui.common.BaseFragment;

public class LegalInformationFragment extends BaseFragment {

    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.error_no_connection_view) View errorNoConnectionView;

    /**
     * Stays true across later page loads until onRetry resets it.
     */
    private boolean hasError = false;

    @Override
    protected final int getLayoutResId() {
        return R.layout.legal_information_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // These fields become null once the view binding is cleared, so callbacks that
                // arrive after that leave the views alone.
                if (webView != null) {
                    errorNoConnectionView.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webView != null) {
                    if (!hasError) {
                        webView.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Set before the view check so that a later onPageFinished keeps the page hidden.
                hasError = true;
                if (getView() != null) {
                    webView.setVisibility(View.GONE);
                    errorNoConnectionView.setVisibility(View.VISIBLE);
                }
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                if (req.isForMainFrame()) {
                    // Only main-frame failures reach the error screen; a failing image or script
                    // on an otherwise loaded page is ignored.
                    onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ArotApplication.hostFor("https://m.marketplace.example/legal?device=app"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unbind sets this field to null.
        if (webView != null) {
            webView.stopLoading();
        }
    }

    @OnClick(R.id.error_no_connection_view)
    void onRetry() {
        // Cleared before loading, otherwise onPageFinished would keep the reloaded page hidden.
        hasError = false;
        webView.loadUrl(ArotApplication.hostFor("https://m.marketplace.example/legal?device=app"));
    }
}
