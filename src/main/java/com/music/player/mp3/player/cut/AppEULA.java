/*
 * Shows a license dialog once per app version and checks a default shared preferences flag whose
 * key is built from the version code. A caller constructs it with an activity, title and message
 * and then calls show(). The OK button gets an EulaDialogClickListener built with this object,
 * which can reach the activity through getActivity.
 */
package com.music.player.mp3.player.cut;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import unnamed.EulaDialogClickListener;

public class AppEULA { 
    private String keyPrefix = "appeula"; 
    private String title; 
    private String message; 
    private Activity activity; 
    public AppEULA(Activity ctx, String title, String message) { 
        this.title = title; 
        this.message = message; 
        activity = ctx; 
    } 

    public static Activity getActivity(AppEULA eula) { 
        return eula.activity; 
    } 

    /**
     * Returns null when the package manager cannot find the app's own package; the exception is
     * only printed.
     */
    private PackageInfo getPackageInfo() { 
        PackageInfo pi = null; 
        try { 
            pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES); 
        } catch (PackageManager.NameNotFoundException e) { 
            e.printStackTrace();
        } 

        return pi; 
    } 
    public void show() { 

        PackageInfo versionInfo = getPackageInfo(); 

        // the eulaKey changes every time the version code changes 
        final String eulaKey = keyPrefix + versionInfo.versionCode; 
        final SharedPreferences prefs = PreferenceManager 
                .getDefaultSharedPreferences(activity); 
        // For example, version code 12 gives the key "appeula12". A missing key reads as false, so
        // the dialog appears on each call until that key holds true.
        boolean hasBeenShown = prefs.getBoolean(eulaKey, false); 
        if (!hasBeenShown) { 

            // Show the Eula 
            AlertDialog.Builder builder = new AlertDialog.Builder(activity) 
                    .setTitle(title) 
                    .setMessage(message) 
                    .setPositiveButton(android.R.string.ok, 
                            new EulaDialogClickListener(this));

            builder.create().show(); 

        } 

    } 

}
