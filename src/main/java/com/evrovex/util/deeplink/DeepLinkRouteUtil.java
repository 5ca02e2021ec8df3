/*
 * Static factories named by AppDeepLinkModuleLoader's entries, each building the Intent that
 * DeepLinkDelegate starts for one link template. They receive only a Context, so values such as
 * {id} reach the target only through the extras the delegate adds afterwards. Ad insertion and ad
 * details both open HomeActivity and differ only by action, which the delegate keeps because it
 * sets an action only when none is present.
 */
package com.evrovex.util.deeplink;

import android.content.Context;
import android.content.Intent;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.home.HomeActivity;

public class DeepLinkRouteUtil {

    @DeepLink("evrovex://home")
    public static Intent deepLinkOpenHome(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @DeepLink("evrovex://cat/{id}")
    public static Intent deepLinkOpenHomeWithCategoryId(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @DeepLink("evrovex://signup")
    public static Intent deepLinkOpenSignUp(Context context) {
        return new Intent(context, CreateAccountActivity.class);
    }

    @DeepLink("evrovex://adsubmit")
    public static Intent deepLinkOpenAdInsertion(Context context) {
        return new Intent(context, HomeActivity.class).setAction("ad_create");
    }

    @DeepLink("evrovex://ad/{id}")
    public static Intent deepLinkOpenAdDetails(Context context) {
        return new Intent(context, HomeActivity.class).setAction("ad_details");
    }

}
