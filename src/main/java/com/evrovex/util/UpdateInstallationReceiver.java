/*
 * When a broadcast arrives, checks whether the version code stored in default SharedPreferences
 * under the application's key equals 400004. If it does, shows a success toast and removes that
 * key, so later broadcasts stay silent until the value is stored again.
 */
package com.evrovex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.evrovex.ArotApplication;

public class UpdateInstallationReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The default of 0 means a missing key never matches, so nothing is shown when no value
        // was stored.
        if (400004 == pref.getInt(ArotApplication.getInstance(context).khalVersionCodeKey(), 0)) {
            Toast.makeText(context, "Evrovex updated successfully", Toast.LENGTH_LONG).show();
            // apply writes the removal asynchronously, and removing the key is what limits the
            // toast to once per stored value.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .remove(ArotApplication.getInstance(context).khalVersionCodeKey())
                    .apply();
        }
    }
}
