/*
 * Trampoline activity that passes its launching intent to a DeepLinkDelegate built on
 * AppDeepLinkModuleLoader, then finishes itself whatever the dispatch outcome was.
 */
package com.evrovex.util.deeplink;

import android.app.Activity;
import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLinkHandler;

@DeepLinkHandler(AppDeepLinkModule.class)
public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeepLinkDelegate delegate = new DeepLinkDelegate(new AppDeepLinkModuleLoader());
        delegate.dispatch(this, this.getIntent());
        this.finish();
    }
}
