/*
 * Builds implicit intents for the dialer and for viewing a URI; dialIntent adds the tel: scheme
 * itself, so number is passed without it.
 */
package com.evrovex.util;

import android.content.Intent;
import android.net.Uri;

public class Intents {

    public static Intent dialIntent(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
    }

    public static Intent viewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
