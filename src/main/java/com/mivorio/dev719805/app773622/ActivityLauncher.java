/*
 * Handles the Up and About menu actions for whichever activity is passed in, and each returns true
 * so the caller treats the item as consumed. About reads the installed version name from the
 * package manager and shows it in a dialog titled with the app's label.
 */
package com.mivorio.dev719805.app773622;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

/**
 * Targets of the menu actions that every screen shares.
 */
final class ActivityLauncher {

    /**
     * Up: leaves this screen, back to the one that opened it.
     */
    static boolean onHomeSelected(Activity activity) {
        activity.finish();
        return true;
    }

    /**
     * About: the app's name and version, from the package.
     */
    static boolean onAboutSelected(Activity activity) {
        // If the package lookup fails, the stack trace is printed and the dialog still shows, only
        // without the version.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
