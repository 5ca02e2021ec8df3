/*
 * Holds a fixed table of deep-link URI templates and returns the first one that matches a given
 * URI. Each template is mapped to a static factory method of DeepLinkRouteUtil. DeepLinkDelegate
 * passes in the full intent data string and then calls the returned entry's method by reflection.
 */
package com.evrovex.util.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Entries are tried in list order, so if two templates match one URI the earlier entry wins. Each
 * method name must be a public static method on DeepLinkRouteUtil taking either a Context, or a
 * Context and a Bundle; otherwise dispatch reports a non-existent method.
 */
public final class AppDeepLinkModuleLoader implements Parser {

    // Add/modify new url's here
    private static final List<DeepLinkEntry> DEEP_LINK_ENTRIES = Arrays.asList(
            new DeepLinkEntry("evrovex://home"
                , DeepLinkEntry.Type.METHOD
                , DeepLinkRouteUtil.class
                , "deepLinkOpenHome"),

            new DeepLinkEntry("evrovex://cat/{id}"
                , DeepLinkEntry.Type.METHOD
                , DeepLinkRouteUtil.class
                , "deepLinkOpenHomeWithCategoryId"),

            new DeepLinkEntry("evrovex://signup"
                , DeepLinkEntry.Type.METHOD
                , DeepLinkRouteUtil.class
                , "deepLinkOpenSignUp"),

            new DeepLinkEntry("evrovex://adsubmit"
                , DeepLinkEntry.Type.METHOD
                , DeepLinkRouteUtil.class
                , "deepLinkOpenAdInsertion"),

            new DeepLinkEntry("evrovex://ad/{id}"
                , DeepLinkEntry.Type.METHOD
                , DeepLinkRouteUtil.class
                , "deepLinkOpenAdDetails")
    );

    @Override
    public final DeepLinkEntry parseUri(String uri) {
        // This is a linear scan. A null result means no template matched, which DeepLinkDelegate
        // reports as an unregistered link.
        Iterator<DeepLinkEntry> iterator = DEEP_LINK_ENTRIES.iterator();
        while (iterator.hasNext()) {
            DeepLinkEntry entry = iterator.next();
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
