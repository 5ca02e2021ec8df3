/*
 * Reports whether a service of the given class is running. It scans the system's list of running
 * services and compares fully qualified class names, returning false if no entry matches.
 */
package com.evrovex.util;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtil {

    public static boolean isServiceRunning(Context context,
            Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, not a truncated list.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
