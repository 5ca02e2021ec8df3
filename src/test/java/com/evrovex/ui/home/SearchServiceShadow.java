/*
 * Replaces SearchManager.getSearchableInfo for tests that register it through @Config shadows, so
 * home's search view can find its searchable configuration and offer suggestions. It loads the
 * activity's android.app.searchable meta-data and hands it to the platform's own parser.
 */
package com.evrovex.ui.home;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;

/**
 * Stands in for the system's search service, which Robolectric leaves out (its SearchManager gives no
 * searchable info): reads the activity's android.app.searchable meta-data as the system does.
 */
@Implements(SearchManager.class)
public class SearchServiceShadow {

    @Implementation
    protected SearchableInfo getSearchableInfo(ComponentName componentName) throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo activity = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA);
        // loadXmlMetaData returns null when the activity declares no meta-data under that name.
        XmlResourceParser xml = activity.loadXmlMetaData(packageManager, "android.app.searchable");
        // The parser is a hidden static method, so it is looked up by reflection using its three
        // declared parameter types and invoked with a null receiver.
        Method parse = SearchableInfo.class.getDeclaredMethod("getActivityMetaData",
                android.content.Context.class, org.xmlpull.v1.XmlPullParser.class, ComponentName.class);
        parse.setAccessible(true);
        return (SearchableInfo) parse.invoke(null, RuntimeEnvironment.getApplication(), xml, componentName);
    }
}
