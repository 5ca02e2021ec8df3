/*
 * Turns an incoming deep-link intent into a started activity. The URI is matched through the
 * parsers, and its path placeholders and query parameters are merged with the source intent's
 * extras into one Bundle. The matched entry then yields the target Intent, either directly from an
 * activity class or by reflectively calling a static factory method. Every return from dispatch,
 * success or failure, goes through sendResultBroadcast, which posts a local broadcast and builds
 * the DeepLinkResult. DeepLinkActivity creates one delegate per launch and calls dispatch once.
 */
package com.evrovex.util.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.airbnb.deeplinkdispatch.Parser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Delegate that looks up the deep-link entry matching an activity's intent and dispatches
 * it to the entry's activity class or static method.
 */

final public class DeepLinkDelegate {
    /**
     * Used only for the duplicate-parameter warning in dispatch.
     */
    private final static String logTag = DeepLinkDelegate.class.getSimpleName();
    /**
     * Searched in order by findEntry; the constructor fills it with exactly one loader.
     */
    private final List<? extends Parser> parsers;

    /**
     * @param loader the {@link Parser} that holds all known {@link DeepLinkEntry}s
     */
    public DeepLinkDelegate(AppDeepLinkModuleLoader loader) {
        // Arrays.asList returns a fixed-size list, so no parser can be added after construction.
        this.parsers = Arrays.asList(loader);
    }

    /**
     * Returns the first non-null entry from the parsers in list order, or null when none match;
     * dispatch treats null as an unregistered link.
     */
    private DeepLinkEntry findEntry(String deepLink) {
        for (Parser parser : parsers) {
            DeepLinkEntry deepLinkEntry = parser.parseUri(deepLink);
            if (deepLinkEntry != null) {
                return deepLinkEntry;
            }
        }
        return null;
    }

    /**
     * @param activity     the activity context
     * @param sourceIntent the intent that is used by the activity
     * @return the dispatch result
     * @throws NullPointerException in case activity or intent is null
     */
    public final DeepLinkResult dispatch(Activity activity, Intent sourceIntent) {
        // safety
        if (activity == null) {
            throw new NullPointerException("activity == null");
        }
        if (sourceIntent == null) {
            throw new NullPointerException("sourceIntent == null");
        }

        // Stays null unless the factory method returns a TaskStackBuilder; a non-null value later
        // selects startActivities instead of startActivity.
        TaskStackBuilder taskStackBuilder = null;
        Uri data = sourceIntent.getData();
        if (data == null) {
            // A launch without data still sends a failure broadcast, with an empty URI extra and a
            // null URI in the result.
            return sendResultBroadcast(activity, false, null, "No Uri in given activity's intent.");
        } else {
            final String deepLink = data.toString();
            final DeepLinkEntry entry = findEntry(deepLink);
            if (entry == null) {
                return sendResultBroadcast(activity, false, data, "No registered entity to handle deep link: " + data.toString());
            } else {
                // Parsed separately because the matched entry only provides placeholder values,
                // while query parameters come from this parsed form.
                final DeepLinkUri deepLinkUri = DeepLinkUri.parse(deepLink);

                Map<String, String> parameterMap = entry.getParameters(deepLink);
                Set<String> queryParams = deepLinkUri.queryParameterNames();
                for (String paramName : queryParams) {
                    // For a repeated key such as ?t=a&t=b each value overwrites the previous one,
                    // so only the last value, b, remains.
                    for (String paramValue : deepLinkUri.queryParameterValues(paramName)) {
                        if (parameterMap.containsKey(paramName)) {
                            Log.w(logTag, "Duplicate parameter name in path and query param: " + paramName);
                        }

                        parameterMap.put(paramName, paramValue);
                    }
                }

                // Added after the query loop, so a query parameter named deep_link_uri is replaced
                // by the full link string.
                parameterMap.put("deep_link_uri", data.toString());
                final Bundle deepLinkExtras;
                // Source extras are copied first, so a link parameter with the same key as an
                // existing extra replaces it in the bundle.
                Bundle sourceIntentBundle = sourceIntent.getExtras();
                if (sourceIntentBundle != null) {
                    deepLinkExtras = new Bundle(sourceIntent.getExtras());
                } else {
                    deepLinkExtras = new Bundle();
                }

                // The raw iterator needs the casts; the map is typed String to String, so each
                // pair becomes a String extra.
                Iterator it = parameterMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    deepLinkExtras.putString((String) pair.getKey(), (String) pair.getValue());
                }

                try {
                    Intent intent;
                    // For METHOD entries this is the class owning the static factory method, not
                    // an activity.
                    Class<?> destination = entry.getActivityClass();
                    if (entry.getType() == DeepLinkEntry.Type.CLASS) {
                        intent = new Intent(activity, destination);
                    } else {
                        try {
                            // The one-argument (Context) form is tried first. invoke receives the
                            // Class object as its receiver, which reflection ignores for a static
                            // method.
                            Method deepLinkMethod = destination.getMethod(entry.getMethod(), Context.class);
                            // If the factory returns a TaskStackBuilder, the whole stack is
                            // launched later and only its last intent gets the extras. An empty
                            // stack is reported as a failure.
                            if (deepLinkMethod.getReturnType().equals(TaskStackBuilder.class)) {
                                taskStackBuilder = (TaskStackBuilder) deepLinkMethod.invoke(destination, activity);
                                if (taskStackBuilder.getIntentCount() == 0) {
                                    return sendResultBroadcast(activity, false, data, "Could not deep link to method: " + entry.getMethod() + " intents length == 0");
                                }

                                // editIntentAt returns the stored intent itself, so the action,
                                // data, extras and flags set below land in the stack that
                                // startActivities launches.
                                intent = taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1);
                            } else {
                                intent = (Intent) deepLinkMethod.invoke(destination, activity);
                            }
                        } catch (NoSuchMethodException ex) {
                            // fall back to a method that also takes the deep-link extras
                            Method deepLinkMethod = destination.getMethod(entry.getMethod(), Context.class, Bundle.class);
                            // Same two return-type branches as above, except the factory also
                            // receives the merged extras. If this lookup fails too, its
                            // NoSuchMethodException reaches the outer catch.
                            if (deepLinkMethod.getReturnType().equals(TaskStackBuilder.class)) {
                                taskStackBuilder = (TaskStackBuilder) deepLinkMethod.invoke(destination, activity, deepLinkExtras);
                                if (taskStackBuilder.getIntentCount() == 0) {
                                    return sendResultBroadcast(activity, false, data, "Could not deep link to method: " + entry.getMethod() + " intents length == 0");
                                }

                                intent = taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1);
                            } else {
                                intent = (Intent) deepLinkMethod.invoke(destination, activity, deepLinkExtras);
                            }
                        }
                    }

                    // Action and data are filled in only when the factory left them unset, so
                    // routes such as ad_create keep their own action.
                    if (intent.getAction() == null) {
                        intent.setAction(sourceIntent.getAction());
                    }

                    if (intent.getData() == null) {
                        intent.setData(sourceIntent.getData());
                    }

                    // Added after the factory returns, so these extras override any the factory
                    // put under the same keys.
                    intent.putExtras(deepLinkExtras);
                    // The target can read this flag, plus the referrer extra holding the original
                    // Uri, to tell it was opened from a link.
                    intent.putExtra("is_deep_link_flag", true);
                    intent.putExtra("android.intent.extra.REFERRER", data);
                    // When this activity was started for a result, FORWARD_RESULT hands that
                    // request to the target, so its result goes to the original caller. setFlags
                    // replaces any flags the factory had set.
                    if (activity.getCallingActivity() != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    }

                    // A stack launches all of its intents together; otherwise the single intent is
                    // started from the calling activity.
                    if (taskStackBuilder != null) {
                        taskStackBuilder.startActivities();
                    } else {
                        activity.startActivity(intent);
                    }

                    return sendResultBroadcast(activity, true, data, null);
                } catch (NoSuchMethodException noSuchMethodException) {
                    // Reached when neither the (Context) nor the (Context, Bundle) method exists
                    // on the destination class.
                    return sendResultBroadcast(activity, false, data, "Deep link to non-existent method: " + entry.getMethod());
                } catch (IllegalAccessException | InvocationTargetException illegalAccessException) {
                    // Covers an inaccessible method and any exception thrown inside the factory
                    // method.
                    return sendResultBroadcast(activity, false, data, "Could not deep link to method: " + entry.getMethod());
                }
            }
        }
    }


    /**
     * Posts a local broadcast with the DEEPLINK_ACTION action carrying the URI (an empty string
     * when uri is null) and the success flag. The error message is added only on failure. These
     * are the extras DeepLinkReceiver reads. The returned DeepLinkResult holds a null URI when uri
     * is null.
     */
    static private DeepLinkResult sendResultBroadcast(final Context context,
                                                 final boolean deepLinkSuccessful,
                                                 final Uri uri,
                                                 final String errorMessage) {
        final boolean errorFlag = !deepLinkSuccessful;
        Intent intent = new Intent();
        intent.setAction("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION");
        intent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_URI", uri != null ? uri.toString() : "");
        intent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", !errorFlag);
        if (errorFlag) {
            intent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE", errorMessage);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return new DeepLinkResult(deepLinkSuccessful, uri != null ? uri.toString() : null, errorMessage);
    }
}
